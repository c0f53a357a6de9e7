/*
 * Implements an altar block for summoning Pokémon. When a player uses the activation item on it,
 * the server checks permission and the held item, then looks for the nearest anchor block in a box
 * around the altar. It refuses if an unowned Pokémon of the named species is already near the
 * anchor, or near the altar when no anchor was found. Otherwise it consumes one item, runs the
 * subclass reward and effect hooks, and dispatches a pokespawnat command, either at once or later
 * through SummonScheduler. Error messages share one static per-player cooldown map.
 */
package com.welvadex.lumymon.block.custom;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.util.ModPermissions;
import com.welvadex.lumymon.util.SummonScheduler;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class SummonAltar extends HorizontalDirectionalBlock {

    /**
     * Reuses the vanilla horizontal facing property; createBlockStateDefinition must register it
     * before the constructor's default state can set it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Static, so one cooldown per player covers every altar subclass; entries are only
     * overwritten, never removed.
     */
    private static final ConcurrentHashMap<UUID, Long> LAST_ERROR_MESSAGE_TIME = new ConcurrentHashMap<>();
    private static final long MESSAGE_COOLDOWN_MS = 5000;

    protected SummonAltar(BlockBehaviour.Properties settings) {
        super(settings);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }


    public abstract Block getRequiredAnchorBlock();
    public abstract Item getActivationItem();
    public abstract String getPokemonName();
    public abstract double getCheckRadius();

    protected abstract String generatePokemonCommand();
    protected abstract void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos);

    protected boolean isAnchorRequired() { return false;}
    protected int getSpawnDelayTicks() { return 0;}
    protected void spawnRewardItem(Level world, BlockPos pos) {}


    protected int getAnchorRadiusXZ() {return 25; }
    protected int getAnchorHeightUp() {return 15; }
    protected int getAnchorHeightDown() {return 10; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)       {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection());
    }

    @Override
    protected ItemInteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level world,
            BlockPos pos,
            Player user,
            InteractionHand hand,
            BlockHitResult hit) {


        // The client only predicts the result, succeeding for the activation item or an empty
        // hand; the server below makes the real decision.
        if (world.isClientSide()) {
            if (stack.getItem() != getActivationItem() && !stack.isEmpty()) {
                return ItemInteractionResult.FAIL;
            }
            return ItemInteractionResult.SUCCESS;
        }

        if (!(user instanceof ServerPlayer serverPlayer)) {
            return ItemInteractionResult.FAIL;
        }

        if (!ModPermissions.hasPermission(serverPlayer, "lumymon.altar.use", true)) {
            sendMessageWithCooldown(serverPlayer, "§cYou do not have permission to use this altar");
            return ItemInteractionResult.FAIL;
        }

        if (stack.getItem() != getActivationItem()) {
            sendMessageWithCooldown(serverPlayer, Component.translatable("message.lumymon.altar_requirement", getActivationItem().getDescription()).getString());
            return ItemInteractionResult.FAIL;
        }

        BlockPos anchorPos = findAnchor(world, pos);

        if (anchorPos == null && isAnchorRequired()) {
            sendMessageWithCooldown(serverPlayer, "§cSummon Anchor not found near the Altar");
            return ItemInteractionResult.FAIL;
        }


        // Without an anchor, the nearby check centres on the altar itself.
        BlockPos checkCenter = (anchorPos != null) ? anchorPos : pos;

        if (isPokemonNearby(world, checkCenter)) {
            // Capitalises only the first letter, e.g. "pikachu" becomes "Pikachu".
            String formattedName = getPokemonName().substring(0, 1).toUpperCase() + getPokemonName().substring(1);

            serverPlayer.displayClientMessage(
                    Component.translatable("message.lumymon.pokemon_already_nearby", formattedName)
                            .withStyle(style -> style.withColor(ChatFormatting.RED)),
                    true
            );
            return ItemInteractionResult.FAIL;
        }

        // The item is taken before the command runs, so a delayed or failing spawn does not give
        // it back.
        stack.shrink(1);
        spawnRewardItem(world, pos);

        applyEffects(serverPlayer, (ServerLevel) world, anchorPos);
        // The command text is built now, so a scheduled spawn uses the arguments chosen at use
        // time.
        String pokemonCommand = generatePokemonCommand();

        int delay = getSpawnDelayTicks();
        if (delay > 0) {
            // The lambda captures the player and anchor from this call and runs after the given
            // number of ticks.
            SummonScheduler.scheduleTask(() -> {
                executeCommand(serverPlayer, anchorPos, pokemonCommand);
            }, delay);
        } else {
            executeCommand(serverPlayer, anchorPos, pokemonCommand);
        }

        return ItemInteractionResult.CONSUME;
    }

    /**
     * Sends the message at most once per MESSAGE_COOLDOWN_MS per player and drops it otherwise. It
     * always applies the cooldown and never blocks the action.
     */
    protected void sendMessageWithCooldown(Player user, String message) {
        long currentTime = System.currentTimeMillis();
        UUID playerUuid = user.getUUID();
        // The comparison is strict, so a message sent at 0 ms blocks repeats at 4000 and 5000 ms
        // and allows one at 5001 ms.
        if (!LAST_ERROR_MESSAGE_TIME.containsKey(playerUuid) ||
                currentTime - LAST_ERROR_MESSAGE_TIME.get(playerUuid) > MESSAGE_COOLDOWN_MS) {
            user.displayClientMessage(Component.literal(message), false);
            LAST_ERROR_MESSAGE_TIME.put(playerUuid, currentTime);
        }
    }

    // --- UTILS ---

    protected BlockPos findAnchor(Level world, BlockPos center) {
        // With the defaults this scans 51 × 51 × 26 = 67,626 positions on every use.
        int radiusXZ = getAnchorRadiusXZ();
        int heightUp = getAnchorHeightUp();
        int heightDown = getAnchorHeightDown();
        Block targetBlock = getRequiredAnchorBlock();


        BlockPos closestAnchor = null;
        double minDistance = Double.MAX_VALUE;


        // Loops go y, then x, then z, and the strict comparison keeps the first hit, so ties go to
        // the lowest y, then x, then z.
        for (int y = -heightDown; y <= heightUp; ++y) {
            for (int x = -radiusXZ; x <= radiusXZ; ++x) {
                for (int z = -radiusXZ; z <= radiusXZ; ++z) {
                    BlockPos checkPos = center.offset(x, y, z);

                    if (world.getBlockState(checkPos).is(targetBlock)) {
                        // Squared distance, e.g. an offset of (3, 0, 4) gives 25; comparing
                        // squares gives the same order as comparing true distances.
                        double distance = checkPos.distSqr(center);

                        if (distance < minDistance) {
                            minDistance = distance;
                            closestAnchor = checkPos;
                        }
                    }
                }
            }
        }

        return closestAnchor;
    }

    protected boolean isPokemonNearby(Level world, BlockPos center) {
        // The box is the centre block's cube (the anchor's, or the altar's when there is none)
        // grown by the radius on every side.
        AABB box = new AABB(center).inflate(getCheckRadius());
        List<PokemonEntity> list = world.getEntitiesOfClass(PokemonEntity.class, box,
                entity -> {
                    // Species names are compared case-insensitively, and Pokémon owned by players
                    // never block a summon.
                    String species = entity.getPokemon().getSpecies().getName().toLowerCase();
                    return species.equals(getPokemonName().toLowerCase()) &&
                            !entity.getPokemon().isPlayerOwned();
                });
        return !list.isEmpty();
    }

    protected void executeCommand(ServerPlayer player, BlockPos pos, String cmd) {
        MinecraftServer server = player.getServer();
        // The task may run after a delay, so the server lookup can fail; the spawn is then dropped
        // silently.
        if (server == null) return;

        double x, y, z;

        if (pos != null) {
            // Targets the centre of the block above the anchor, e.g. an anchor at (10, 64, -3)
            // gives 10.5, 65.0, -2.5.
            x = pos.getX() + 0.5;
            y = pos.getY() + 1.0;
            z = pos.getZ() + 0.5;
        } else {
            // No anchor: spawn two blocks in front of the player
            BlockPos fallback = player.blockPosition().relative(player.getDirection(), 2);
            x = fallback.getX() + 0.5;
            y = fallback.getY() + 1.0;
            z = fallback.getZ() + 0.5;
        }

        // Locale.US forces a decimal point, so the coordinates parse in any locale; one decimal
        // place is enough for the half-block offsets.
        String finalCmd = String.format(Locale.US, "pokespawnat %.1f %.1f %.1f %s", x, y, z, cmd);

        try {
            // The command runs as the server's own source, placed at the spawn point in the
            // player's level, and withSuppressedOutput keeps its feedback out of chat.
            CommandSourceStack source = server.createCommandSourceStack()
                    .withLevel(player.serverLevel())
                    .withPosition(new Vec3(x, y, z))
                    .withSuppressedOutput();

            server.getCommands().getDispatcher().execute(finalCmd, source);
        } catch (Exception e) {
            // Command syntax or execution errors are logged with the full command and do not reach
            // the player.
            LumyMon.LOGGER.error("Summoning failed: {}", finalCmd, e);
        }
    }
}
