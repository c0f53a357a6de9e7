// Stand-in for Minecraft 1.21.1 (Mojang names): the sounds a block makes (break, step, place, hit, fall).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Minecraft's EMPTY uses the single intentionally_empty event for all five sounds; here it
     * gets five block-prefixed ids.
     */
    public static final SoundType EMPTY = of("intentionally_empty");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = of("metal");
    public static final SoundType GLASS = of("glass");
    public static final SoundType WOOL = of("wool");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    /**
     * Every id here is built as block.<name>.<kind>. Some vanilla types borrow other sounds
     * instead, such as CROP, whose step sound is the grass step.
     */
    public static final SoundType CROP = of("crop");
    public static final SoundType LANTERN = of("lantern");
    public static final SoundType AMETHYST = of("amethyst_block");
    public static final SoundType ANCIENT_DEBRIS = of("ancient_debris");
    public static final SoundType BASALT = of("basalt");
    public static final SoundType BIG_DRIPLEAF = of("big_dripleaf");
    public static final SoundType BONE_BLOCK = of("bone_block");
    public static final SoundType CHERRY_WOOD_HANGING_SIGN = of("cherry_wood_hanging_sign");
    public static final SoundType COPPER_BULB = of("copper_bulb");
    public static final SoundType COPPER_GRATE = of("copper_grate");
    public static final SoundType CORAL_BLOCK = of("coral_block");
    public static final SoundType DRIPSTONE_BLOCK = of("dripstone_block");
    public static final SoundType POINTED_DRIPSTONE = of("pointed_dripstone");
    public static final SoundType GILDED_BLACKSTONE = of("gilded_blackstone");
    public static final SoundType HEAVY_CORE = of("heavy_core");
    public static final SoundType LARGE_AMETHYST_BUD = of("large_amethyst_bud");
    public static final SoundType LODESTONE = of("lodestone");
    public static final SoundType NETHERITE_BLOCK = of("netherite_block");
    public static final SoundType NETHER_BRICKS = of("nether_bricks");
    public static final SoundType NETHER_ORE = of("nether_ore");
    public static final SoundType NETHER_WOOD = of("nether_wood");
    public static final SoundType PACKED_MUD = of("packed_mud");
    public static final SoundType POLISHED_DEEPSLATE = of("polished_deepslate");
    public static final SoundType SCULK = of("sculk");
    public static final SoundType SCULK_CATALYST = of("sculk_catalyst");
    public static final SoundType SHROOMLIGHT = of("shroomlight");
    public static final SoundType SOUL_SAND = of("soul_sand");
    public static final SoundType SWEET_BERRY_BUSH = of("sweet_berry_bush");
    public static final SoundType TRIAL_SPAWNER = of("trial_spawner");
    public static final SoundType WET_GRASS = of("wet_grass");
    public static final SoundType WET_SPONGE = of("wet_sponge");
    public static final SoundType DEEPSLATE = of("deepslate");
    public static final SoundType CHAIN = of("chain");
    public static final SoundType CALCITE = of("calcite");
    public static final SoundType MUD = of("mud");

    public final float volume;
    public final float pitch;
    private final SoundEvent placeSound;

    /**
     * Minecraft keeps all five events and has a getter for each; this constructor keeps only the
     * place sound and ignores the other four.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.placeSound = placeSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, event(name, "break"), event(name, "step"), event(name, "place"), event(name, "hit"), event(name, "fall"));
    }

    private static SoundEvent event(String name, String kind) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + kind));
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
