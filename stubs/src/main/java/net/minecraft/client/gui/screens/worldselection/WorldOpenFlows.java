// Stand-in for Minecraft 1.21.1 (Mojang names): the steps that open or create a singleplayer world, with their warnings.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

public class WorldOpenFlows {
    private final Minecraft minecraft;
    private final LevelStorageSource levelSource;
    /** What the flow did, in order ("askForBackup:<level>", "load:<level>", "cancel:<level>"), for a run to read. */
    public final List<String> steps = new ArrayList<>();

    public WorldOpenFlows(Minecraft minecraft, LevelStorageSource levelSource) {
        this.minecraft = minecraft;
        this.levelSource = levelSource;
    }

    /** Host entry: the world's data is loaded; check it and either load it or ask about experimental settings first. */
    public void openWorld(LevelStorageSource.LevelStorageAccess access, WorldStem worldStem, PackRepository packRepository, Runnable onCancel) {
        openWorldCheckWorldStemCompatibility(access, worldStem, packRepository, onCancel);
    }

    private void openWorldCheckWorldStemCompatibility(LevelStorageSource.LevelStorageAccess access, WorldStem worldStem, PackRepository packRepository, Runnable onCancel) {
        WorldData worldData = worldStem.worldData();
        boolean experimental = worldData.worldGenSettingsLifecycle() != Lifecycle.stable();
        if (!experimental) {
            openWorldLoadBundledResourcePack(access, worldStem, packRepository, onCancel);
            return;
        }
        steps.add("askForBackup:" + access.getLevelId());
        // A two-answer ConfirmScreen is used here, whereas Minecraft shows a backup screen that
        // also offers to copy the world before loading it.
        minecraft.setScreen(new ConfirmScreen(confirmed -> {
            if (confirmed) {
                openWorldLoadBundledResourcePack(access, worldStem, packRepository, onCancel);
            } else {
                steps.add("cancel:" + access.getLevelId());
                onCancel.run();
            }
        }, Component.translatable("selectWorld.backupQuestion.experimental"), Component.translatable("selectWorld.backupWarning.experimental")));
    }

    private void openWorldLoadBundledResourcePack(LevelStorageSource.LevelStorageAccess access, WorldStem worldStem, PackRepository packRepository, Runnable onCancel) {
        // This only records the step, whereas Minecraft goes on to load any bundled resource pack
        // and then starts the world.
        steps.add("load:" + access.getLevelId());
    }

    public static void confirmWorldCreation(Minecraft minecraft, CreateWorldScreen screen, Lifecycle lifecycle, Runnable loadWorld, boolean skipWarnings) {
        if (skipWarnings || lifecycle == Lifecycle.stable()) {
            loadWorld.run();
            return;
        }
        Component title = lifecycle == Lifecycle.experimental()
                ? Component.translatable("selectWorld.warning.experimental.title")
                : Component.translatable("selectWorld.warning.deprecated.title");
        Component message = lifecycle == Lifecycle.experimental()
                ? Component.translatable("selectWorld.warning.experimental.question")
                : Component.translatable("selectWorld.warning.deprecated.question");
        minecraft.setScreen(new ConfirmScreen(confirmed -> {
            if (confirmed) loadWorld.run();
            else minecraft.setScreen(screen);
        }, title, message));
    }

    public LevelStorageSource getLevelSource() { return levelSource; }
}
