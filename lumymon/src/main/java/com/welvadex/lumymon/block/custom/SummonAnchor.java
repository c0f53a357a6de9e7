package com.welvadex.lumymon.block.custom;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Marker block that the altars, the summon trigger and the Arceus pedestals search for; the
 * summoned Pokémon appears one block above it.
 */
public class SummonAnchor extends Block {
    /**
     * The block carries no state of its own; the codec only rebuilds it from Properties.
     */
    public static final MapCodec<SummonAnchor> CODEC = simpleCodec(SummonAnchor::new);

    public SummonAnchor(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
