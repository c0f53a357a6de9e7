// Stand-in for Minecraft 1.21.1 (Mojang names): fills the built-in registries with the vanilla content, once, before any mod loads.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

public final class Bootstrap {
    private static volatile boolean isBootstrapped;

    private Bootstrap() {
    }

    /** Initialises the vanilla holder classes; their static fields register the vanilla content. */
    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Class<?>[] holders = {BuiltInRegistries.class, SoundEvents.class, ParticleTypes.class, MobEffects.class,
                DataComponents.class, Blocks.class, Items.class, BlockEntityType.class, EntityType.class, MenuType.class,
                RecipeType.class, RecipeSerializer.class, MapDecorationTypes.class};
        // Unlike the game's bootstrap, this only initialises the classes listed above; it does not
        // freeze or validate the built-in registries or set up dispenser behaviours.
        for (Class<?> holder : holders) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
