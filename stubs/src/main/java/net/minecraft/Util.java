// Stand-in for Minecraft 1.21.1 (Mojang names): misc helpers; the platform's openUri records the link instead of opening a browser.
package net.minecraft;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Util {
    /** Every URI the game asked the platform to open, in order (read by runs/tests). */
    public static final List<URI> openedUris = new CopyOnWriteArrayList<>();

    private Util() {}

    public static long getMillis() { return System.nanoTime() / 1_000_000L; }

    public static long getNanos() { return System.nanoTime(); }

    public static long getEpochMillis() { return System.currentTimeMillis(); }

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
        LINUX("linux"),
        SOLARIS("solaris"),
        WINDOWS("windows"),
        OSX("mac"),
        UNKNOWN("unknown");

        private final String telemetryName;

        OS(String telemetryName) { this.telemetryName = telemetryName; }

        public String telemetryName() { return telemetryName; }

        public void openUri(URI uri) { openedUris.add(uri); }

        public void openUri(String uri) {
            try {
                openUri(new URI(uri));
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException("Couldn't open uri '" + uri + "'", e);
            }
        }

        public void openFile(java.io.File file) { openUri(file.toURI()); }

        public void openPath(java.nio.file.Path path) { openUri(path.toUri()); }
    }
}
