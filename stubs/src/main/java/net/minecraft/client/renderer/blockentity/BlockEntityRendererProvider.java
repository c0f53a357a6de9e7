// Stand-in for Minecraft 1.21.1 (Mojang names): makes a block-entity renderer from the rendering context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer;

        /**
         * The font is dropped here, while Minecraft's Context keeps it for getFont.
         */
        public Context(ItemRenderer itemRenderer, Font font) {
            this.itemRenderer = itemRenderer;
        }

        public ItemRenderer getItemRenderer() { return itemRenderer; }
    }
}
