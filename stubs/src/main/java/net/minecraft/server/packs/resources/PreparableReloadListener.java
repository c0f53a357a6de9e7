// Stand-in for Minecraft 1.21.1 (Mojang names): something that reloads itself from the packs when data is (re)loaded.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    /** Lets every listener finish preparing before any applies. */
    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }

    /** Host: a barrier that does not wait (one listener reloaded on its own). */
    PreparationBarrier NO_WAIT = new PreparationBarrier() {
        @Override
        public <T> CompletableFuture<T> wait(T value) { return CompletableFuture.completedFuture(value); }
    };

    CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller preparationsProfiler,
                                   ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);

    default String getName() { return getClass().getSimpleName(); }
}
