// Stand-in for Cobblemon: Cobblemon's sound events (registered by Cobblemon.initialize()).
package com.cobblemon.mod.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class CobblemonSounds {
    public static final SoundEvent PC_ON = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cobblemon", "pc.on"));
    public static final SoundEvent PC_OFF = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cobblemon", "pc.off"));

    private CobblemonSounds() {
    }

    static void register() {
        // Only the two PC sounds are registered here; Cobblemon registers many more.
        for (SoundEvent s : new SoundEvent[]{PC_ON, PC_OFF}) Registry.register(BuiltInRegistries.SOUND_EVENT, s.getLocation(), s);
    }
}
