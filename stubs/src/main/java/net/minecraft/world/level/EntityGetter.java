// Stand-in for Minecraft 1.21.1 (Mojang names): queries over the entities of a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

public interface EntityGetter {
    List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate);
    List<? extends Player> players();

    /**
     * This stub's default predicate accepts every entity; the game's default leaves out
     * spectators.
     */
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
}
