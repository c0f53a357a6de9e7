/*
 * Defines an altar block that holds one item in slot 0 of its SpaceTimeAltarEntity. useItemOn
 * first checks the player's permission. If the slot is occupied, it returns a flute, starts
 * summoning when a red chain is used, returns the orb to an empty hand, or else reports the orb's
 * realm. If the slot is empty, it accepts one adamant or lustrous orb and hints otherwise. The
 * HAS_ORB state is set with each insert or removal. Breaking the block drops whatever is in the
 * slot.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.custom.SpaceTimeAltarEntity;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.ModPermissions;
import com.mojang.serialization.MapCodec;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SpaceTimeAltar extends BaseEntityBlock {

    public static final MapCodec<SpaceTimeAltar> CODEC = simpleCodec(SpaceTimeAltar::new);
    /**
     * True while an orb sits in slot 0; useItemOn updates it on each insert or removal.
     */
    public static final BooleanProperty HAS_ORB = BooleanProperty.create("has_orb");
    /**
     * Set at placement to face the placing player.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    protected static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 11.6D, 14.0D);

    public SpaceTimeAltar(BlockBehaviour.Properties settings) {
        // noOcclusion keeps the partial-height shape from hiding neighbouring block faces.
        super(settings.noOcclusion());
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(HAS_ORB, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success without changing anything; all slot and state changes happen
        // on the server.
        if (world.isClientSide) return ItemInteractionResult.SUCCESS;

        // On the server the player is treated as a ServerPlayer so that the permission helper can
        // be called.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // Players without the altar permission get an action-bar notice and the interaction fails
        // before the slot is touched.
        if (!ModPermissions.hasPermission(serverPlayer, "lumymon.altar.use", true)) {
            serverPlayer.displayClientMessage(Component.literal("§cYou do not have permission to use this altar."), true);
            return ItemInteractionResult.FAIL;
        }

        BlockEntity be = world.getBlockEntity(pos);
        if (!(be instanceof SpaceTimeAltarEntity altar)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        ItemStack currentItem = altar.getItem(0);

        if (!currentItem.isEmpty()) {
            // Checked first, so a flute in the slot is always handed back, even when the player
            // holds a red chain.
            boolean isFlute = currentItem.is(ModItems.TEMPORAL_FLUTE) || currentItem.is(ModItems.SPATIAL_FLUTE);

            if (isFlute) {
                // A copy of the slot item goes to the player before the slot is cleared, and the
                // state update keeps HAS_ORB in step with the now-empty slot.
                player.getInventory().placeItemBackInInventory(currentItem.copy());
                altar.setItem(0, ItemStack.EMPTY);
                world.setBlockAndUpdate(pos, state.setValue(HAS_ORB, false));
                world.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 1f, 1f);
                return ItemInteractionResult.SUCCESS;
            }
            else if (stack.is(ModItems.RED_CHAIN)) {
                // With an orb in place and a chain in hand, the player and hand are passed to the
                // block entity, which decides whether summoning begins.
                altar.tryStartSummoning(player, hand);
                return ItemInteractionResult.SUCCESS;
            }
            else if (stack.isEmpty()) {
                player.getInventory().placeItemBackInInventory(currentItem.copy());
                altar.setItem(0, ItemStack.EMPTY);
                world.setBlockAndUpdate(pos, state.setValue(HAS_ORB, false));
                world.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 1f, 1f);
                return ItemInteractionResult.SUCCESS;
            }
            else {
                // The realm label comes from the slot item's registry path: any path containing
                // "adamant" gives "Time", and anything else gives "Space", so "lustrous_orb" shows
                // "Space".
                String orbPath = BuiltInRegistries.ITEM.getKey(currentItem.getItem()).getPath();
                String dimension = orbPath.contains("adamant") ? "Time" : "Space";

                player.displayClientMessage(
                        Component.translatable("message.lumymon.spacetime_altar.active", dimension)
                                .withStyle(ChatFormatting.AQUA),
                        true
                );

                return ItemInteractionResult.SUCCESS;
            }
        }

        if (isTimeSpaceOrb(stack)) {
            // Only one orb goes in; the copy is cut to a count of 1, whatever the stack size.
            ItemStack toInsert = stack.copy();
            toInsert.setCount(1);

            altar.setItem(0, toInsert);
            world.setBlockAndUpdate(pos, state.setValue(HAS_ORB, true));

            // Creative players keep their stack; everyone else loses exactly one orb.
            if (!player.isCreative()) stack.shrink(1);
            world.playSound(null, pos, SoundEvents.END_PORTAL_FRAME_FILL, SoundSource.BLOCKS, 1f, 1.2f);

            player.displayClientMessage(Component.translatable("message.lumymon.spacetime_altar.needs_chain").withStyle(ChatFormatting.GOLD), true);
            return ItemInteractionResult.SUCCESS;
        }

        // A chain used on an empty slot fails with a message saying an orb is needed first.
        if (stack.is(ModItems.RED_CHAIN)) {
            player.displayClientMessage(Component.translatable("message.lumymon.spacetime_altar.needs_orb").withStyle(ChatFormatting.RED), true);
            return ItemInteractionResult.FAIL;
        }

        // Any other item on an empty slot just shows a hint and still consumes the click.
        player.displayClientMessage(Component.translatable("message.lumymon.spacetime_altar.empty_hint").withStyle(ChatFormatting.GRAY), true);
        return ItemInteractionResult.SUCCESS;
    }

    private boolean isTimeSpaceOrb(ItemStack stack) {
        // An empty stack never counts as an orb.
        if (stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Both the namespace and the path must match: either namespace with either orb path. For
        // example, mega_showdown:lustrous_orb passes, but mega_showdown:griseous_orb does not.
        return (id.getNamespace().equals("mega_showdown") || id.getNamespace().equals("minecraft")) &&
                (id.getPath().equals("adamant_orb") || id.getPath().equals("lustrous_orb"));
    }

    /**
     * Both properties must be registered here, or the setValue calls in the constructor and at
     * placement would have no property to set.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HAS_ORB, FACING); }
    @Override public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE; }
    @Override public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    /**
     * Removing the altar drops the orb or flute in its slot; a HAS_ORB or FACING change keeps it.
     */
    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        if (!state.is(newState.getBlock()) && world.getBlockEntity(pos) instanceof SpaceTimeAltarEntity altar) {
            Containers.dropContents(world, pos, altar);
        }
        // The contents are dropped first, because the superclass call can remove the block entity
        // when the block changes.
        super.onRemove(state, world, pos, newState, moved);
    }
    /**
     * The opposite of the player's horizontal direction makes the front face the player; a player
     * looking north places an altar facing south.
     */
    @Override public @Nullable BlockState getStateForPlacement(BlockPlaceContext ctx) { return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite()); }
    @Override protected MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }
    /**
     * Each placed altar gets its own block entity, which holds the single-slot inventory used
     * above.
     */
    @Override public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SpaceTimeAltarEntity(pos, state); }
}
