/*
 * Client renderer that floats and spins the altar's slot 0 item above the block.
 */
package com.welvadex.lumymon.block.entity.renderer;

import com.welvadex.lumymon.block.custom.SpaceTimeAltar;
import com.welvadex.lumymon.block.entity.custom.SpaceTimeAltarEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the altar's orb item floating and turning above the block while HAS_ORB is true.
 */
public class SpaceTimeAltarRenderer implements BlockEntityRenderer<SpaceTimeAltarEntity> {

    public SpaceTimeAltarRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(SpaceTimeAltarEntity entity, float tickDelta, PoseStack matrices,
                       MultiBufferSource vertexConsumers, int light, int overlay) {
        // An empty slot is still skipped below even when the flag is set.
        if (!entity.getBlockState().getValue(SpaceTimeAltar.HAS_ORB)) {
            return;
        }
        ItemStack stack = entity.getItem(0);

        if (stack.isEmpty()) return;

        matrices.pushPose();

        // Movimento fluttuante e rotazione lenta per il globo
        float time = (System.currentTimeMillis() % 1000000L) / 50.0f + tickDelta;
        // Time is in ticks, wall-clock milliseconds over 50 plus tickDelta; the sine moves 1/12
        // block, so the orb rides between about 1.017 and 1.183 blocks up.
        double yOffset = Math.sin(time / 8.0) / 12.0;

        matrices.translate(0.5, 1.10 + yOffset, 0.5);
        // Three degrees per tick is 60 degrees a second, one full turn every 6 seconds.
        matrices.mulPose(Axis.YP.rotationDegrees(time * 3.0f));

        matrices.scale(0.8f, 0.8f, 0.8f);

        Minecraft.getInstance().getItemRenderer().renderStatic(
                stack, ItemDisplayContext.GROUND, light, overlay, matrices, vertexConsumers, entity.getLevel(), 0
        );

        matrices.popPose();
    }
}
