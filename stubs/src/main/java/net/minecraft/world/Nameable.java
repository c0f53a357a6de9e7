// Stand-in for Minecraft 1.21.1 (Mojang names): something with a (possibly custom) name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public interface Nameable {
    Component getName();

    default Component getDisplayName() { return getName(); }

    @Nullable
    default Component getCustomName() { return null; }
}
