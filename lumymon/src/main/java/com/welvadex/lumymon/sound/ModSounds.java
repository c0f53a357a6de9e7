/*
 * Registers five sound events in static fields under the lumymon namespace, each as a
 * variable-range event built from its own id. registerModSounds has an empty body; calling it
 * loads this class, which runs the field initialisers and so performs the registration.
 */
package com.welvadex.lumymon.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ModSounds {

    public static final SoundEvent LULLABY = registerSoundEvent("lullaby");
    public static final SoundEvent AZURE_FLUTE = registerSoundEvent("azure_flute");
    public static final SoundEvent MUSIC_NIGHTMARE = registerSoundEvent("music.nightmare");
    public static final SoundEvent MUSIC_ORIGIN = registerSoundEvent("music.origin");
    public static final SoundEvent MUSIC_RAID = registerSoundEvent("music.raid");

    private static SoundEvent registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("lumymon", name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
    public static void registerModSounds() {

    }

}
