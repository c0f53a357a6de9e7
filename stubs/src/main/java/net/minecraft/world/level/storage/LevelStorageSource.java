// Stand-in for Minecraft 1.21.1 (Mojang names): the saves folder and access to one world's folder.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

public class LevelStorageSource {
    /**
     * baseDir is ignored here.
     */
    public LevelStorageSource(Path baseDir) {}

    public LevelStorageAccess createAccess(String levelId) { return new LevelStorageAccess(levelId); }

    public class LevelStorageAccess implements AutoCloseable {
        private final String levelId;

        LevelStorageAccess(String levelId) { this.levelId = levelId; }

        public String getLevelId() { return levelId; }

        @Override
        public void close() {}
    }
}
