// Stand-in for Minecraft 1.21.1 (Mojang names): the client options, here only the key mappings.
package net.minecraft.client;

import java.util.Arrays;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    /** All mappings: vanilla first, then those mods registered with Fabric's KeyBindingHelper so far. */
    public KeyMapping[] keyMappings = {keyUp, keyJump, keyShift, keyInventory};

    public Options() {
        KeyBindingHelper.registered().forEach(this::addKeyMapping);
    }
    public boolean hideGui;

    /** Host: appends a mapping to {@link #keyMappings} if absent. */
    public void addKeyMapping(KeyMapping mapping) {
        if (Arrays.asList(keyMappings).contains(mapping)) return;
        keyMappings = Arrays.copyOf(keyMappings, keyMappings.length + 1);
        keyMappings[keyMappings.length - 1] = mapping;
    }
}
