/*
 * Draws the item in slot 0 of a pedestal block entity as a shrunken copy that bobs and spins above
 * the block, but only while the block state reports HAS_ITEM and the slot holds something.
 */
package com.welvadex.lumymon.block.entity.renderer;

import com.welvadex.lumymon.block.custom.ArceusPedestal;
import com.welvadex.lumymon.block.entity.custom.ArceusPedestalEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ArceusPedestalRenderer implements BlockEntityRenderer<ArceusPedestalEntity> {

    public ArceusPedestalRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(ArceusPedestalEntity entity, float tickDelta, PoseStack matrices,
                       MultiBufferSource vertexConsumers, int light, int overlay) {
        BlockState state = entity.getBlockState();
        
        // Controllo HAS_ITEM dallo stato blocco
        if (!state.hasProperty(ArceusPedestal.HAS_ITEM) || !state.getValue(ArceusPedestal.HAS_ITEM)) {
            return;
        }

        ItemStack stack = entity.getItem(0);
        
        if (stack.isEmpty()) return;

        // The pose stack is shared with other renderers, so every transform below is undone by the
        // matching popPose.
        matrices.pushPose();

        // Milliseconds over 50 gives game ticks, plus tickDelta for smooth frames, wrapping every
        // 20,000 ticks; the sine bobs 1/16 block over about 50 ticks, so height runs 1.1875 to
        // 1.3125.
        float animationProgress = (System.currentTimeMillis() % 1000000L) / 50.0f + tickDelta;
        double yOffset = Math.sin(animationProgress / 8.0) / 16.0;

        matrices.translate(0.5, 1.25 + yOffset, 0.5);
        
        // Four degrees per tick is 80 degrees a second, one turn every 4.5 seconds, and
        // translating first makes it spin about the block center.
        float degrees = animationProgress * 4.0f;
        matrices.mulPose(Axis.YP.rotationDegrees(degrees));

        matrices.scale(0.7f, 0.7f, 0.7f);

        Minecraft.getInstance().getItemRenderer().renderStatic(
                stack,
                ItemDisplayContext.GROUND,
                light,
                overlay,
                matrices,
                vertexConsumers,
                entity.getLevel(),
                0
        );

        matrices.popPose();
    }
}
