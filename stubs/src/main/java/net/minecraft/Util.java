// Stand-in for Minecraft 1.21.1 (Mojang names): misc helpers; the platform's openUri records the link instead of opening a browser.
package net.minecraft;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Util {
    /** Every URI the game asked the platform to open, in order (read by runs/tests). */
    public static final List<URI> openedUris = new CopyOnWriteArrayList<>();

    private Util() {}

    public static String makeDescriptionId(String type, net.minecraft.resources.ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static OS getPlatform() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.contains("win")) return OS.WINDOWS;
        if (name.contains("mac")) return OS.OSX;
        if (name.contains("solaris") || name.contains("sunos")) return OS.SOLARIS;
        if (name.contains("linux") || name.contains("unix")) return OS.LINUX;
        return OS.UNKNOWN;
    }

    public enum OS {
        LINUX,
        SOLARIS,
        WINDOWS,
        OSX,
        UNKNOWN;

        public void openUri(URI uri) { openedUris.add(uri); }
    }
}
