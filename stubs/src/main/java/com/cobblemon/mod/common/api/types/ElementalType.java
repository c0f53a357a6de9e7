// Stand-in for Cobblemon: a Pokémon type (fire, water, ...).
package com.cobblemon.mod.common.api.types;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class ElementalType {
    private final String name;

    ElementalType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public MutableComponent getDisplayName() {
        return Component.translatable("cobblemon.type." + name);
    }

    @Override
    public String toString() {
        return name;
    }
}
