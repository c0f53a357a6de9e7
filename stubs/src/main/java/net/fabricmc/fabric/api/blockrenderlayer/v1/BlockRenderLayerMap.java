// Stand-in for Fabric API: assigns blocks to a render layer (kept in a map the client renderer reads).
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private final Map<Block, RenderType> blocks = new HashMap<>();

    private BlockRenderLayerMap() {
    }

    public void putBlock(Block block, RenderType renderLayer) {
        blocks.put(block, renderLayer);
    }

    public void putBlocks(RenderType renderLayer, Block... blocks) {
        for (Block b : blocks) putBlock(b, renderLayer);
    }

    /** Host: the layer registered for a block, or null for the default (solid). */
    public RenderType getLayer(Block block) {
        return blocks.get(block);
    }
}
