// Stand-in for Minecraft 1.21.1 (Mojang names): where a registry entry came from.
package net.minecraft.core;

public record RegistrationInfo() {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo();
}
