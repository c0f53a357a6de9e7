// Stand-in for Minecraft 1.21.1 (Mojang names): a player's game mode and the server side of using items and breaking blocks.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
        this.level = player.serverLevel();
    }

    /**
     * Only the field changes here; Minecraft's version also records the previous mode, updates the
     * player's abilities and broadcasts the change to all players.
     */
    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) return false;
        gameModeForPlayer = type;
        return true;
    }

    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public boolean isCreative() { return gameModeForPlayer == GameType.CREATIVE; }
    public void setLevel(ServerLevel level) { this.level = level; }
    /**
     * Empty in this stub; Minecraft's tick counts game ticks and advances a block that is being
     * broken over time.
     */
    public void tick() {}

    /**
     * Breaking a block (1.21.1 order): playerWillDestroy, the block removed, destroy, and unless creative the
     * tool's mineBlock and playerDestroy (drops and experience).
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (!player.getMainHandItem().getItem().canAttackBlock(state, level, pos, player)) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        // Adventure refuses every break here, while Minecraft lets an adventure player break
        // blocks its tool allows; this stub also skips Minecraft's refusal for blocks that only
        // operators may change.
        if (gameModeForPlayer == GameType.SPECTATOR || gameModeForPlayer == GameType.ADVENTURE) return false;
        BlockState destroyed = block.playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed) block.destroy(level, pos, destroyed);
        if (isCreative()) return true;
        ItemStack tool = player.getMainHandItem();
        ItemStack toolCopy = tool.copy();
        boolean correctTool = player.hasCorrectToolForDrops(destroyed);
        tool.mineBlock(level, destroyed, pos, player);
        if (removed && correctTool) block.playerDestroy(level, player, pos, destroyed, blockEntity, toolCopy);
        return true;
    }

    /**
     * Right-click with an item in the air (1.21.1 order): Fabric's UseItemCallback, then Item.use; the returned stack
     * replaces the one in the hand.
     */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResultHolder<ItemStack> event = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        if (event.getResult() != InteractionResult.PASS) return event.getResult();
        if (gameModeForPlayer == GameType.SPECTATOR) return InteractionResult.PASS;
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        int count = stack.getCount();
        int damage = stack.getOrDefault(net.minecraft.core.component.DataComponents.DAMAGE, 0);
        InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.getCount() == count && result.getUseDuration(player) <= 0
                && result.getOrDefault(net.minecraft.core.component.DataComponents.DAMAGE, 0) == damage) {
            return holder.getResult();
        }
        if (holder.getResult() == InteractionResult.FAIL && result.getUseDuration(player) > 0 && !player.isUsingItem()) {
            return holder.getResult();
        }
        if (stack != result) player.setItemInHand(hand, result);
        // Only the count comes back in creative; Minecraft also restores a damageable item's
        // damage to its value before use.
        if (isCreative() && result != ItemStack.EMPTY) result.setCount(count);
        if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return holder.getResult();
    }

    /**
     * Right-click on a block (1.21.1 order): Fabric's UseBlockCallback; then (unless sneaking with an item)
     * BlockState.useItemOn, and on PASS_TO_DEFAULT_BLOCK_INTERACTION with the main hand BlockState.useWithoutItem;
     * then, with a non-empty stack, the item's useOn.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult event = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
        if (event != InteractionResult.PASS) return event;
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (gameModeForPlayer == GameType.SPECTATOR) {
            MenuProvider provider = state.getMenuProvider(level, pos);
            if (provider != null) {
                player.openMenu(provider);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean suppressBlock = player.isSecondaryUseActive() && holding;
        if (!suppressBlock) {
            ItemInteractionResult itemResult = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            // No advancement triggers fire when the action is consumed, unlike Minecraft.
            if (itemResult.consumesAction()) return itemResult.result();
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult blockResult = state.useWithoutItem(level, player, hit);
                if (blockResult.consumesAction()) return blockResult;
            }
        }
        if (!stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack.getItem())) {
            UseOnContext context = new UseOnContext(player, hand, hit);
            if (isCreative()) {
                int count = stack.getCount();
                InteractionResult r = stack.useOn(context);
                stack.setCount(count);
                return r;
            }
            return stack.useOn(context);
        }
        return InteractionResult.PASS;
    }
}
