// Stand-in for Minecraft 1.21.1 (Mojang names): a named key binding with its held state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
        synchronized (KeyMapping.class) {
            ALL.put(name, this);
            MAP.put(this.key, this);
        }
    }

    /** Called by the keyboard on a press: queues one click for the mapping bound to that key. */
    public static synchronized void click(InputConstants.Key key) {
        KeyMapping m = MAP.get(key);
        if (m != null) ++m.clickCount;
    }

    /** Called by the keyboard on press/release: sets the held state of the mapping bound to that key. */
    public static synchronized void set(InputConstants.Key key, boolean down) {
        KeyMapping m = MAP.get(key);
        if (m != null) m.setDown(down);
    }

    public static synchronized void releaseAll() {
        for (KeyMapping m : ALL.values()) m.release();
    }

    /**
     * Empty here, so no held state is kept; Minecraft stores it in isDown.
     */
    public void setDown(boolean down) {}

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }

    private void release() {
        clickCount = 0;
        setDown(false);
    }

    public String getName() { return name; }
    public void setKey(InputConstants.Key key) { this.key = key; }

    /** Host: the key it is bound to now (Fabric API reads it through an accessor). */
    public InputConstants.Key boundKey() { return key; }

    public Component getTranslatedKeyMessage() { return key.getDisplayName(); }

    @Override
    public int compareTo(KeyMapping o) {
        return category.equals(o.category) ? name.compareTo(o.name) : category.compareTo(o.category);
    }
}
