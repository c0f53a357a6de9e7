// Stand-in for Minecraft 1.21.1 (Mojang names): the registry of block-entity renderer providers, and the dispatch that runs them.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        renderers = null;
    }

    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> createEntityRenderers(BlockEntityRendererProvider.Context context) {
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> map = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> map.put(type, provider.create(context)));
        return map;
    }

    /** Host dispatch (the block-entity render dispatcher): renders one block entity with its registered renderer; false if none. */
    @SuppressWarnings("unchecked")
    public static <E extends BlockEntity> boolean render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Renderers are built lazily on the first render, and rebuilt after any register because
        // register clears this cache. Minecraft instead builds them in the block-entity render
        // dispatcher on resource reload.
        if (renderers == null) {
            Minecraft mc = Minecraft.getInstance();
            renderers = createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getItemRenderer(), mc.font));
        }
        BlockEntityRenderer<E> renderer = (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
        if (renderer == null) return false;
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
        return true;
    }
}
