/*
 * Makes a block that, when redstone power switches on, moves each server player in the block space
 * directly above it up or down by the offset stored in its block entity. A required advancement
 * stored in the same entity can stop individual players from passing. The POWERED property records
 * the last signal seen, so only the off-to-on change triggers a move. A creative player who sneaks
 * and uses it with an empty hand opens a client-side settings screen instead.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.ElevatorBlockEntity;
import com.welvadex.lumymon.util.ClientOnlyCode;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ElevatorBlock extends BaseEntityBlock {
    /**
     * Without this remembered state, every neighbor update while the signal stays on would
     * teleport players again.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public ElevatorBlock(BlockBehaviour.Properties settings) {
        super(settings);
        // Starts unpowered, so the first neighbor update that sees a signal counts as a rising
        // edge.
        this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Only block properties go through the codec; the offset and advancement are read from the
        // block entity.
        return simpleCodec(ElevatorBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ElevatorBlockEntity(pos, state);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders as invisible by default, so this is needed for the block model
        // to show.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Returns SUCCESS on both sides so the normal use handling is skipped, but the screen
        // opens only on the client.
        if (player.isCreative() && player.isShiftKeyDown()) {
            if (world.isClientSide) {
                ClientOnlyCode.openElevatorScreen(world, pos);
            }
            return InteractionResult.SUCCESS;
        }
        return super.useWithoutItem(state, world, pos, player, hitResult);
    }

    @Override
    protected void neighborChanged(BlockState state, Level world, BlockPos pos, Block sourceBlock, BlockPos sourcePos, boolean notify) {
        // Power state and teleports are decided on the server only.
        if (world.isClientSide) return;

        boolean isPowered = world.hasNeighborSignal(pos);
        boolean wasPowered = state.getValue(POWERED);

        // Example: the signal turns on, so the state becomes powered and players move. A later
        // update with power still on sees wasPowered true and does nothing until the power drops.
        if (isPowered && !wasPowered) {
            // Rising edge: activate and trigger teleport
            world.setBlock(pos, state.setValue(POWERED, true), Block.UPDATE_ALL);
            executeTeleport(world, pos);
        } else if (!isPowered && wasPowered) {
            // Falling edge: deactivate
            world.setBlock(pos, state.setValue(POWERED, false), Block.UPDATE_ALL);
        }
    }

    private void executeTeleport(Level world, BlockPos pos) {
        if (world.isClientSide) return;

        if (world.getBlockEntity(pos) instanceof ElevatorBlockEntity be) {
            int offset = be.getYOffset();
            // An offset of zero would move nobody, so the search is skipped.
            if (offset == 0) return;

            String reqAdv = be.getRequiredAdvancement();

            // Players standing on the elevator occupy the block space above it.
            AABB box = new AABB(pos.above());
            // Finds players whose bounding box overlaps that one-block box.
            List<ServerPlayer> players = world.getEntitiesOfClass(ServerPlayer.class, box);

            for (ServerPlayer player : players) {
                // Advancement check
                boolean canPass = true;
                // Trimming makes a blank or whitespace-only setting mean no requirement.
                if (!reqAdv.trim().isEmpty()) {
                    ResourceLocation advId = ResourceLocation.tryParse(reqAdv.trim());
                    // An unparseable id or a missing server leaves canPass true.
                    if (advId != null && player.getServer() != null) {
                        AdvancementHolder advEntry = player.getServer().getAdvancements().get(advId);
                        if (advEntry != null) {
                            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(advEntry);
                            if (!progress.isDone()) {
                                canPass = false;
                            }
                        }
                        // If the advancement was not found, allow passage
                    }
                }

                if (canPass) {
                    BlockPos startPos = player.blockPosition();
                    // Example: a player at Y 64.0 with offset -10 lands at 54.0. X and Z stay the
                    // same.
                    double targetY = player.getY() + offset;

                    // Sound at origin
                    world.playSound(null, startPos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 1f, 1f);

                    player.teleportTo(player.getX(), targetY, player.getZ());

                    // Long-range sound at destination
                    if (Math.abs(offset) > 16) {
                        world.playSound(null, player.getX(), targetY, player.getZ(),
                                SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 1f, 1f);
                    }
                } else {
                    // The true flag shows the red message on the action bar, not in chat.
                    player.displayClientMessage(Component.translatable("message.lumymon.elevator.missing_advancement")
                            .withStyle(ChatFormatting.RED), true);
                    // Pitch 0.5 plays the refusal sound an octave lower than normal.
                    world.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_DIDGERIDOO.value(),
                            SoundSource.BLOCKS, 1f, 0.5f);
                }
            }
        }
    }

}
