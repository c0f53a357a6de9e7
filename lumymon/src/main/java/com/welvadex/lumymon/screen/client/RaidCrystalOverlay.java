/*
 * Draws a HUD panel for the raid crystal block under the crosshair, only when no screen is open
 * and neither the jade nor the wthit mod is loaded. Each frame it reads the boss from the
 * crystal's block entity and, about once a second, sends a TimerRequestPayload for that position.
 * updateDataFromServer stores the reply in static fields only if it matches the current target.
 * Between replies the timer is counted down locally at 50 ms per tick. renderRaidInfo then lays
 * out a type-tinted box with an enlarged Pokémon item, the name and stars, and a second row of
 * type icon, feature, players and time.
 */
package com.welvadex.lumymon.screen.client;

import com.cobblemon.mod.common.item.PokemonItem;
import com.welvadex.lumymon.network.RaidNetworkManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.client.ClientRaidRegistry;
import com.necro.raid.dens.common.data.raid.RaidBoss;
import com.necro.raid.dens.common.data.raid.RaidFeature;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.necro.raid.dens.common.data.raid.RaidType;

import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class RaidCrystalOverlay implements HudRenderCallback {
    private static final ResourceLocation ELEMENTAL_TYPES = ResourceLocation.fromNamespaceAndPath("cobblemon", "textures/gui/types_small.png");

    /**
     * Static so that updateDataFromServer, a static method, and the per-frame callback share them;
     * these are the defaults until a reply arrives.
     */
    private static int serverPlayerCount = 0;
    private static int serverMaxPlayers = 4;

    /**
     * Written by onHudRender each time the looked-at block changes; replies for any other position
     * are dropped.
     */
    private static BlockPos currentTargetPos = null;
    private static long serverTicksLeft = 0L;
    /**
     * Wall-clock time of the last accepted reply, the base for the local countdown.
     */
    private static long lastServerUpdateTime = 0L;

    private RaidBoss cachedBoss = null;
    private long lastNetworkRequestTime = 0L;

    public static void updateDataFromServer(BlockPos pos, long ticksLeft, int playerCount, int maxPlayers) {
        // Before any block has been targeted, currentTargetPos is null, equals returns false, and
        // the reply is ignored.
        if (pos.equals(currentTargetPos)) {
            serverTicksLeft = ticksLeft;
            serverPlayerCount = playerCount;
            serverMaxPlayers = maxPlayers;
            lastServerUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onHudRender(GuiGraphics drawContext, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();

        if (client.screen != null || client.level == null || client.player == null) return;
        if (FabricLoader.getInstance().isModLoaded("jade") || FabricLoader.getInstance().isModLoaded("wthit")) return;

        HitResult hit = client.hitResult;
        if (hit == null || hit.getType() != HitResult.Type.BLOCK) return;

        BlockHitResult blockHit = (BlockHitResult) hit;
        BlockPos pos = blockHit.getBlockPos();
        long currentTime = System.currentTimeMillis();

        // On a new target, the timer is zeroed so the old block's time isn't shown, and the
        // request time is zeroed so the one-second check below passes on this frame; the player
        // counts are kept.
        if (!pos.equals(currentTargetPos)) {
            currentTargetPos = pos;
            serverTicksLeft = 0L;
            lastNetworkRequestTime = 0L;
        }

        BlockState state = client.level.getBlockState(pos);
        if (state.getBlock() instanceof RaidCrystalBlock) {
            if (client.level.getBlockEntity(pos) instanceof RaidCrystalBlockEntity raidCrystal) {
                // Looked up again every frame while the crystal is targeted, so a changed boss
                // location is picked up at once.
                cachedBoss = ClientRaidRegistry.getRaidBoss(raidCrystal.getRaidBossLocation());

                // Network request every 1 second
                if (currentTime - lastNetworkRequestTime > 1000) {
                    lastNetworkRequestTime = currentTime;
                    ClientPlayNetworking.send(new RaidNetworkManager.TimerRequestPayload(pos));
                }
            } else {
                cachedBoss = null;
            }
        } else {
            cachedBoss = null;
        }

        if (cachedBoss != null) {
            // Example: serverTicksLeft 1200 received 2500 ms ago gives 2500 / 50 = 50 ticks
            // elapsed, so 1150 is shown; a result below 0 is clamped to 0.
            long displayTicks = serverTicksLeft;

            // Only interpolate if the raid is actually active (ticks > 0)
            if (serverTicksLeft > 0) {
                long elapsedMs = System.currentTimeMillis() - lastServerUpdateTime;
                displayTicks = serverTicksLeft - (elapsedMs / 50);
                if (displayTicks < 0) displayTicks = 0;
            }

            // currentTargetPos equals pos here, so this is the crystal's own block state, which
            // carries the tier and type properties.
            renderRaidInfo(drawContext, client, cachedBoss, client.level.getBlockState(currentTargetPos), displayTicks);
        }
    }

    private void renderRaidInfo(GuiGraphics drawContext, Minecraft client, RaidBoss boss, BlockState state, long ticksLeft) {
        // When the display species is missing but a reward exists, createDisplayAspects is asked
        // to fill it; if it is still null afterwards, nothing is drawn.
        if (boss.getDisplaySpecies() == null && boss.getReward() != null) {
            boss.createDisplayAspects();
        }
        if (boss.getDisplaySpecies() == null) return;

        Font textRenderer = client.font;
        RaidTier tier = state.getValue(RaidCrystalBlock.RAID_TIER);
        RaidType type = state.getValue(RaidCrystalBlock.RAID_TYPE);
        RaidFeature feature = boss.getFeature();

        // --- Text Data ---
        MutableComponent line1 = boss.getDisplaySpecies().getTranslatedName().copy()
                .append(" | ")
                .append(tier.getStars());

        // A zero timer yields an empty string, which hides the time both in the width sum and when
        // drawing.
        String timeStr = ticksLeft > 0 ? formatTime(ticksLeft) : "";
        // Red (0xFF5555) if less than 5 minutes (6000 ticks), otherwise light gray (0xDDDDDD)
        int finalTimeColor = ticksLeft < 6000 ? 0xFF5555 : 0xDDDDDD;
        // A max of 0 or less is shown as "4".
        String playerStr = serverPlayerCount + "/" + (serverMaxPlayers <= 0 ? "4" : serverMaxPlayers);

        // Red (0xFF5555) if full, Yellow (0xFFFF55) if people are in, Gray (0xAAAAAA) if empty
        int playerColor = serverPlayerCount >= serverMaxPlayers && serverMaxPlayers > 0
                ? 0xFF5555
                : (serverPlayerCount > 0 ? 0xFFFF55 : 0xAAAAAA);

        String featureName = Component.translatable(feature.getTranslatable()).getString();
        // The feature is hidden when its translated name is empty or equals "Regular", ignoring
        // case, so this test depends on the client language.
        boolean hasFeature = !featureName.equalsIgnoreCase("Regular") && !featureName.isEmpty();
        MutableComponent featureText = hasFeature ? Component.translatable(feature.getTranslatable()).withStyle(ChatFormatting.ITALIC) : null;

        // --- Dynamic Layout Engine ---
        int screenWidth = client.getWindow().getGuiScaledWidth();

        int line1Width = textRenderer.width(line1);
        int secondRowWidth = 12; // Initial padding for the first icon

        // Each optional item adds its text width plus 10 px, matching how currentX advances when
        // it is drawn below; keep both in step or the box will clip or leave gaps.
        if (featureText != null) secondRowWidth += textRenderer.width(featureText) + 10;
        if (serverPlayerCount > 0) secondRowWidth += textRenderer.width(playerStr) + 10;
        if (!timeStr.isEmpty()) secondRowWidth += textRenderer.width(timeStr) + 10;

        // Box must fit the widest text row, plus icon and margins
        int boxWidth = Math.max(line1Width, secondRowWidth) + 50;
        int boxHeight = 36;
        // Centers the box horizontally; for example, line1 120 px and secondRowWidth 62 give
        // boxWidth 170, which on a 400 px wide screen puts x at 115.
        int x = (screenWidth - boxWidth) / 2;
        int y = 10;

        // Three fills: a 1 px dark border, the type-tinted background, then a 1 px light highlight
        // along the top edge.
        drawContext.fill(x - 1, y - 1, x + boxWidth + 1, y + boxHeight + 1, 0xB3373737);
        drawContext.fill(x, y, x + boxWidth, y + boxHeight, getBackgroundColorForType(type));
        drawContext.fill(x, y, x + boxWidth, y + 1, 0x44FFFFFF);

        // --- Item Stack ---
        ItemStack pokeStack;
        // For a feature whose toString is MEGA, the "mega" aspect is added to the boss's display
        // aspects before the item is built.
        if (feature.toString().equalsIgnoreCase("MEGA")) {
            Set<String> aspects = boss.getDisplayAspects();
            aspects.add("mega");
            pokeStack = PokemonItem.from(boss.getDisplaySpecies(), aspects, 1, null);
        } else {
            pokeStack = PokemonItem.from(boss.getDisplaySpecies(), boss.getDisplayAspects(), 1, null);
        }

        // The push and pop confine the translate and the 1.7x scale to the item, so the 16 px item
        // draws at about 27 px at (x+6, y+4) and the text below is unaffected.
        drawContext.pose().pushPose();
        drawContext.pose().translate(x + 6, y + 4, 0);
        drawContext.pose().scale(1.7f, 1.7f, 1.0f);
        drawContext.renderItem(pokeStack, 0, 0);
        drawContext.pose().popPose();

        // --- Text Rendering Engine ---
        // Row 1: Species Name
        drawContext.drawString(textRenderer, line1, x + 42, y + 8, 0xFFFFFF);

        // Row 2: Dynamic Second Line
        int secondRowY = y + 20;
        // Both text rows start at x+42, to the right of the scaled item.
        int currentX = x + 42;

        // STELLAR gets no icon; other types draw a 9 px icon, since the 18 px frame is drawn at
        // half scale, and advance 14 px.
        if (type != RaidType.STELLAR) {
            renderTypeIcon(drawContext, currentX, secondRowY, type);
            currentX += 14;
        }

        if (featureText != null) {
            // The color is picked by a substring of the translated name, checked in order: mega,
            // then tera, then dynamax.
            String lowerFeature = featureName.toLowerCase();
            int fColor = 0xDDDDDD; // Gray for other features
            if (lowerFeature.contains("mega")) fColor = 0xFFCC33;         // Mega Orange
                // Tera Blue
            else if (lowerFeature.contains("tera")) fColor = 0x77FBFF;
                // Bright red for Dynamax
            else if (lowerFeature.contains("dynamax")) fColor = 0xFF3355;

            drawContext.drawString(textRenderer, featureText, currentX, secondRowY + 1, fColor);
            currentX += textRenderer.width(featureText) + 10; // Extra padding to prevent overlap
        }

        // The player count is shown only once at least one player is reported.
        if (serverPlayerCount > 0) {
            drawContext.drawString(textRenderer, Component.literal(playerStr), currentX, secondRowY + 1, playerColor);
            currentX += textRenderer.width(playerStr) + 10; // Extra padding
        }

        if (!timeStr.isEmpty()) {
            drawContext.drawString(textRenderer, Component.literal(timeStr), currentX, secondRowY + 1, finalTimeColor);
        }
    }

    /**
     * 20 ticks per second. Example: 90000 ticks is 4500 s, giving "1h 15m"; 1150 ticks is 57 s,
     * giving "00:57".
     */
    private String formatTime(long ticks) {
        long totalSeconds = ticks / 20L;
        if (totalSeconds < 0) return "00:00";

        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;

        if (hours > 0) return String.format("%dh %02dm", hours, minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Alpha 0xB3 makes each tint partly transparent; types not listed fall to black.
     */
    private int getBackgroundColorForType(RaidType type) {
        return switch (type) {
            case NORMAL -> 0xB3A8A77A;
            case FIRE -> 0xB3EE8130;
            case WATER -> 0xB36390F0;
            case ELECTRIC -> 0xB3F7D02C;
            case GRASS -> 0xB37AC74C;
            case ICE -> 0xB396D1D6;
            case FIGHTING -> 0xB3C22E28;
            case POISON -> 0xB3A33EA1;
            case GROUND -> 0xB3E2BF65;
            case FLYING -> 0xB3A98FF0;
            case PSYCHIC -> 0xB3F95587;
            case BUG -> 0xB3A6B91A;
            case ROCK -> 0xB3B6A136;
            case GHOST -> 0xB3735797;
            case DRAGON -> 0xB36F35FC;
            case DARK -> 0xB3705746;
            case STEEL -> 0xB3B7B7CE;
            case FAIRY -> 0xB3D685AD;
            default -> 0xB3000000;
        };
    }

    /**
     * Type icons are 18x18 frames in a 324-wide strip. The index picks the column: 324 / 18 is 18
     * frames, and index 17 is the last one. The icon is drawn at half scale.
     */
    private void renderTypeIcon(GuiGraphics context, int x, int y, RaidType type) {
        // The column order here differs from getBackgroundColorForType, with GRASS at 3 before
        // ELECTRIC at 4, because it follows the frame order in the strip.
        int index = switch (type) {
            case NORMAL -> 0;
            case FIRE -> 1;
            case WATER -> 2;
            case GRASS -> 3;
            case ELECTRIC -> 4;
            case ICE -> 5;
            case FIGHTING -> 6;
            case POISON -> 7;
            case GROUND -> 8;
            case FLYING -> 9;
            case PSYCHIC -> 10;
            case BUG -> 11;
            case ROCK -> 12;
            case GHOST -> 13;
            case DRAGON -> 14;
            case DARK -> 15;
            case STEEL -> 16;
            case FAIRY -> 17;
            default -> 18;
        };

        // Blending is turned on so the icon's transparent pixels show the box beneath, and it is
        // turned off again after drawing.
        RenderSystem.enableBlend();
        context.pose().pushPose();
        context.pose().translate(x, y, 0);
        context.pose().scale(0.5f, 0.5f, 1.0f);

        // The source u is 18 * index with v 0, taking an 18x18 region from a 324x18 texture; for
        // example, FIRE reads from u = 18.
        context.blit(ELEMENTAL_TYPES, 0, 0, 18 * index, 0.0f, 18, 18, 324, 18);

        context.pose().popPose();
        RenderSystem.disableBlend();
    }
}
