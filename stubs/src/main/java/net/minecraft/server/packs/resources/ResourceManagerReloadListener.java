// Stand-in for Minecraft 1.21.1 (Mojang names): a reload listener that does all its work in one call.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager manager);

    @Override
    default CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller preparationsProfiler,
                                           ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        return barrier.wait(manager).thenAcceptAsync(this::onResourceManagerReload, gameExecutor);
    }
}
