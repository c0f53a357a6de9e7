/*
 * Implements a pedestal block that holds one plate item in slot 0 of its block entity and mirrors
 * that slot in the HAS_ITEM block-state property. Using it with a non-empty stack checks, in
 * order, for a full slot, a plate item id and a duplicate reported by the entity. If all pass, it
 * inserts one item and asks the entity to try the ritual. Using it with an empty hand returns the
 * plate unless the entity reports it locked. Item changes run on the server, each followed by a
 * setBlock that keeps HAS_ITEM in step with the slot, and breaking the block drops the slot
 * contents.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.block.entity.custom.ArceusPedestalEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * ArceusPedestal — Standalone pedestal block (NOT extending SummonAltar).
 *
 * Right-click with an Arceus Plate to insert it; each insertion tries to start the ritual.
 *
 * Right-click again (empty hand) to take the plate back (only while not locked).
 */
public class ArceusPedestal extends BaseEntityBlock {
    /**
     * Codec built from the Properties constructor; codec() returns it so the block type is
     * serialized like other blocks.
     */
    public static final MapCodec<ArceusPedestal> CODEC = simpleCodec(ArceusPedestal::new);
    /**
     * True while slot 0 holds a plate: set on insertion, cleared on removal, and false in the
     * default state the constructor registers.
     */
    public static final BooleanProperty HAS_ITEM = BooleanProperty.create("has_item");

    // Standard pedestal shape
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(2, 0, 2, 14, 2, 14),
            Block.box(4, 2, 4, 12, 13, 12),
            Block.box(2, 13, 2, 14, 15, 14)
    );

    public ArceusPedestal(BlockBehaviour.Properties settings) {
        super(settings);
        this.registerDefaultState(this.stateDefinition.any().setValue(HAS_ITEM, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering HAS_ITEM here is what lets the constructor and the interactions call
        // setValue on it; without it, setValue would throw for an unknown property.
        builder.add(HAS_ITEM);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // One fixed shape for every state, in sixteenths of a block: a 12×2×12 base, an 8-wide
        // column up to 13 and a 12-wide top slab from 13 to 15. HAS_ITEM does not change it.
        return SHAPE;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock renders nothing by default, so MODEL is needed for the block model to be
        // drawn.
        return RenderShape.MODEL;
    }

    // ── Interaction ──────────────────────────────────────────────────

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world,
                                            BlockPos pos, Player player, InteractionHand hand,
                                            BlockHitResult hit) {
        // An empty hand goes on to useWithoutItem, which takes the plate back or shows the hint.
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // The client reports success at once so the hand swings; only the server checks and moves
        // items, and its state changes reach clients through setBlock.
        if (world.isClientSide) return ItemInteractionResult.SUCCESS;

        BlockEntity be = world.getBlockEntity(pos);
        if (!(be instanceof ArceusPedestalEntity pedestal)) {
            // No pedestal entity at this position: the click is consumed without running the
            // default block interaction.
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }

        ItemStack pedestalStack = pedestal.getItem(0);

        // A filled slot blocks insertion, and the entity's lock flag picks the locked or
        // already-full message. The true argument shows it on the action bar rather than in chat.
        if (!pedestalStack.isEmpty()) {
            player.displayClientMessage(
                    Component.translatable(pedestal.isLocked()
                            ? "message.lumymon.arceus_pedestal.locked"
                            : "message.lumymon.arceus_pedestal.already_full"), true);
            return ItemInteractionResult.SUCCESS;
        }

        // Only items accepted by isArceusPlate go further; anything else gets a message and a
        // low-pitched sound at half volume.
        if (!isArceusPlate(stack)) {
            player.displayClientMessage(
                    Component.translatable("message.lumymon.arceus_pedestal.invalid_item"), true);
            world.playSound(null, pos, SoundEvents.NOTE_BLOCK_DIDGERIDOO.value(),
                    SoundSource.BLOCKS, 0.5f, 0.5f);
            return ItemInteractionResult.SUCCESS;
        }

        // The entity decides whether this plate item is already present; a match stops insertion
        // before anything is changed.
        if (pedestal.isPlateAlreadyNearby(stack.getItem())) {
            player.displayClientMessage(
                    Component.translatable("message.lumymon.arceus_pedestal.duplicate_plate"), true);
            return ItemInteractionResult.SUCCESS;
        }

        // Copying and setting the count to 1 puts exactly one item in the slot. From a stack of 5,
        // the pedestal gets 1 and the hand keeps 4 after the shrink below.
        ItemStack toInsert = stack.copy();
        toInsert.setCount(1);
        pedestal.setItem(0, toInsert);

        // UPDATE_ALL notifies neighbours and sends the new state to clients.
        world.setBlock(pos, state.setValue(HAS_ITEM, true), Block.UPDATE_ALL);
        // Creative players keep their whole stack, though the pedestal still gets its single copy.
        if (!player.isCreative()) stack.shrink(1);
        world.playSound(null, pos, SoundEvents.END_PORTAL_FRAME_FILL,
                SoundSource.BLOCKS, 1f, 1.2f);
        // Called last, after the slot and HAS_ITEM are updated, so the entity sees the new plate
        // when it checks whether the ritual can begin.
        pedestal.tryStartRitual();
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos,
                                                Player player, BlockHitResult hit) {
        // As in useItemOn, the client only reports success, and the server does the removal.
        if (world.isClientSide) return InteractionResult.SUCCESS;

        BlockEntity be = world.getBlockEntity(pos);
        if (be instanceof ArceusPedestalEntity pedestal) {
            ItemStack pedestalStack = pedestal.getItem(0);
            if (!pedestalStack.isEmpty()) {
                // A locked pedestal keeps its plate; the empty-hand path cannot take it out.
                if (pedestal.isLocked()) {
                    player.displayClientMessage(
                            Component.translatable("message.lumymon.arceus_pedestal.locked"), true);
                    return InteractionResult.SUCCESS;
                }
                // A copy goes to the inventory before the slot is cleared, so the player never
                // holds the stack being emptied. placeItemBackInInventory drops whatever does not
                // fit.
                player.getInventory().placeItemBackInInventory(pedestalStack.copy());
                pedestal.setItem(0, ItemStack.EMPTY);
                // Clears HAS_ITEM to match the emptied slot; onRemove sees the same block and
                // drops nothing.
                world.setBlock(pos, state.setValue(HAS_ITEM, false), Block.UPDATE_ALL);
                world.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 1f, 1f);
            } else {
                // Empty pedestal: the hint tells the player how to use it.
                player.displayClientMessage(
                        Component.translatable("message.lumymon.arceus_pedestal.hint"), true);
            }
            return InteractionResult.SUCCESS;
        }
        // No pedestal entity here, so other handling may proceed.
        return InteractionResult.PASS;
    }

    /**
     * Removing the pedestal drops the plate it holds; a HAS_ITEM change keeps it.
     */
    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // state.is(newState.getBlock()) is true when only a property changes, such as the HAS_ITEM
        // updates above. Contents therefore drop only when the block itself is replaced or broken.
        if (!state.is(newState.getBlock()) && world.getBlockEntity(pos) instanceof ArceusPedestalEntity pedestal) {
            Containers.dropContents(world, pos, pedestal);
        }
        // Runs after the drop, so the block entity is still present while its contents are read.
        super.onRemove(state, world, pos, newState, moved);
    }

    private boolean isArceusPlate(ItemStack stack) {
        if (stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // An item counts as a plate when its registry id uses this one namespace and its path ends
        // in _plate. A path of stone_plate passes; plate_stone does not.
        return id.getNamespace().equals("mega_showdown") && id.getPath().endsWith("_plate");
    }

    // ── Block entity ─────────────────────────────────────────────────

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArceusPedestalEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level world, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns a ticker only when the requested type is the pedestal's
        // registered entity type, and null otherwise, so the static tick runs for this entity
        // alone.
        return createTickerHelper(type, ModBlockEntities.ARCEUS_PEDESTAL_ENTITY,
                (level, blockPos, blockState, entity) ->
                        ArceusPedestalEntity.tick(level, blockPos, blockState, entity));
    }
}
