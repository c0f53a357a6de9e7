// Stand-in for Fabric API: registers mod key mappings (kept here, and appended to the client's Options.keyMappings) and tells the key a mapping is bound to.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyBindingHelper {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static synchronized KeyMapping registerKeyBinding(KeyMapping keyBinding) {
        // Checks identity only; Fabric also rejects a repeated name.
        for (KeyMapping existing : REGISTERED) {
            if (existing == keyBinding) throw new IllegalArgumentException("Key mapping registered twice: " + keyBinding.getName());
        }
        REGISTERED.add(keyBinding);
        Minecraft.getInstance().options.addKeyMapping(keyBinding);
        return keyBinding;
    }

    public static InputConstants.Key getBoundKeyOf(KeyMapping keyBinding) {
        return keyBinding.boundKey();
    }

    /** Host: the key mappings mods registered, in order. */
    public static synchronized List<KeyMapping> registered() {
        return List.copyOf(REGISTERED);
    }
}
