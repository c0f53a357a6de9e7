/*
 * Renders block entities through BlockEntityRenderers on a client level and checks two records
 * kept by the test client: the item renderer's renderedItems list and the buffer source's
 * vertexCounts map keyed by render type. One test places a pedestal, an altar and five statues
 * along x, asserting render's boolean for each. tearDown leaves the client after every test.
 */
package com.welvadex.lumymon.block.entity.renderer;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.custom.ArceusPedestal;
import com.welvadex.lumymon.block.custom.SpaceTimeAltar;
import com.welvadex.lumymon.block.entity.custom.ArceusPedestalEntity;
import com.welvadex.lumymon.block.entity.custom.SpaceTimeAltarEntity;
import com.welvadex.lumymon.item.ModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The block-entity renderers of the pedestal, the space-time altar and the five statues. */
class RenderersTest {
    /**
     * One buffer source is shared by all render calls, so vertexCounts at the end holds the render
     * types of every block drawn in the test.
     */
    final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    @AfterEach
    void tearDown() {
        // Runs after every test so the client player and level set up here do not carry into other
        // tests.
        TestHost.leaveClient();
    }

    boolean render(ClientLevel level, BlockPos pos) {
        // Partial tick 0.5, packed light 0xF000F0 (full block and sky light) and overlay 0; every
        // caller asserts the result is true.
        return BlockEntityRenderers.render(level.getBlockEntity(pos), 0.5F, new PoseStack(), buffers, 0xF000F0, 0);
    }

    @Test
    void pedestalAltarAndStatuesRender() {
        Minecraft mc = TestHost.client();
        TestHost.clientPlayer(TestHost.player(TestHost.freshOverworld(), "viewer"));
        ClientLevel level = mc.level;
        List<ItemStack> drawn = mc.getItemRenderer().renderedItems;
        // Cleared first so only items drawn in this test are compared at the end.
        drawn.clear();

        BlockPos pedestal = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pedestal, ModBlocks.ARCEUS_PEDESTAL.defaultBlockState());
        assertTrue(render(level, pedestal));
        // The pedestal is drawn without an item, and nothing reaches the item renderer.
        assertTrue(drawn.isEmpty(), "an empty pedestal shows nothing");
        ItemStack plate = new ItemStack(ModItems.SHADOW_SOUL_STONE);
        ((ArceusPedestalEntity) level.getBlockEntity(pedestal)).setItem(0, plate);
        // The item is stored in the block entity first, then HAS_ITEM is switched on in the block
        // state.
        level.setBlockAndUpdate(pedestal, level.getBlockState(pedestal).setValue(ArceusPedestal.HAS_ITEM, true));
        assertTrue(render(level, pedestal));

        BlockPos altar = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(altar, ModBlocks.SPACE_TIME_ALTAR.defaultBlockState());
        ItemStack orb = new ItemStack(ModItems.GLACIER_FEATHER);
        ((SpaceTimeAltarEntity) level.getBlockEntity(altar)).setItem(0, orb);
        level.setBlockAndUpdate(altar, level.getBlockState(altar).setValue(SpaceTimeAltar.HAS_ORB, true));
        assertTrue(render(level, altar));
        // Exactly the plate and then the orb, in the order the pedestal and altar were drawn.
        assertEquals(List.of(plate, orb), drawn);

        // Statues draw their geometry file's model (only dialga_statue has one among the test assets).
        int x = 4;
        for (Block statue : List.of(ModBlocks.PALKIA_STATUE, ModBlocks.DIALGA_STATUE, ModBlocks.REGIGIGAS_STATUE,
                ModBlocks.ORIGIN_PALKIA_STATUE, ModBlocks.ORIGIN_DIALGA_STATUE)) {
            // x += 2 places the five statues at x 6, 8, 10, 12 and 14, clear of the pedestal at 0
            // and the altar at 2.
            BlockPos pos = new BlockPos(x += 2, 64, 0);
            level.setBlockAndUpdate(pos, statue.defaultBlockState());
            assertTrue(render(level, pos), statue.toString());
        }
        // Only one render type received vertices, the dialga texture, even though every statue's
        // render call returned true.
        assertEquals("[entity_cutout_no_cull[lumymon:textures/block/dialga_statue.png]]", buffers.vertexCounts.keySet().toString());
    }
}
