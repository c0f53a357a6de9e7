// Stand-in for Minecraft 1.21.1 (Mojang names): one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            AdvancementProgress p = new AdvancementProgress();
            p.update(a.value().requirements());
            return p;
        });
    }

    /** Grants one criterion; true if it was not granted before. */
    public boolean award(AdvancementHolder advancement, String criterionKey) {
        // This only grants the criterion; the game also gives the rewards once this completes the
        // advancement.
        return getOrStartProgress(advancement).grantProgress(criterionKey);
    }

    public ServerPlayer getPlayer() { return player; }
}
