/*
 * Turns a large statue that faces a chosen direction into a one-shot summoning site. On the
 * server, a player holding the Titan Relic starts a ritual if all five listed Regis are in their
 * party and no wild Regigigas is within 60 blocks. The ritual runs as three stages queued through
 * SummonScheduler. The last stage clears the block, which runs onRemove and strips the
 * GHOST_BARRIER blocks that setPlacedBy put down, then spawns Regigigas with a pokespawnat
 * command. The block entity's ritualRunning flag is the only state shared between calls. FACING
 * picks both the outline axis and the line along which barriers are placed.
 */
package com.welvadex.lumymon.block.custom;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.block.entity.custom.RegigigasStatueEntity;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.ModPermissions;
import com.welvadex.lumymon.util.SummonScheduler;
import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Extends BaseEntityBlock so each placed statue carries a RegigigasStatueEntity, which holds the
 * ritualRunning flag.
 */
public class RegigigasStatue extends BaseEntityBlock {
    public static final MapCodec<RegigigasStatue> CODEC = simpleCodec(RegigigasStatue::new);
    /**
     * Horizontal only, so FACING takes one of four values; the constructor makes NORTH the
     * default.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Outline spans three blocks across and four high (64 px), and 20 px deep. The axis
     * swaps with FACING.
     */
    private static final VoxelShape SHAPE_NORTH_SOUTH = Block.box(-16, 0, -2, 32, 64, 18);
    private static final VoxelShape SHAPE_EAST_WEST = Block.box(-2, 0, -16, 18, 64, 32);

    public RegigigasStatue(Properties settings) {
        super(settings);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Clients just report success so the hand swing plays. Every check, the relic use and the
        // ritual happen on the server, which is why the cast below to ServerPlayer holds.
        if (world.isClientSide()) {
            return ItemInteractionResult.SUCCESS;
        }

        ServerPlayer serverPlayer = (ServerPlayer) player;

        // Checked before the held item is looked at, so a player without the permission gets this
        // refusal even when not holding the relic.
        if (!ModPermissions.hasPermission(serverPlayer, "lumymon.altar.use", true)) {
            serverPlayer.displayClientMessage(Component.literal("§cYou do not have permission to use this statue."), true);
            return ItemInteractionResult.FAIL;
        }

        // The checks run in order (no ritual already running, wild Regigigas nearby, then all five
        // Regis in the party). The relic is consumed only once every check passes.
        if (stack.is(ModItems.TITAN_RELIC)) {
            // A ritual already running at this statue takes no second relic.
            if (!(world.getBlockEntity(pos) instanceof RegigigasStatueEntity statue) || statue.ritualRunning) {
                // Refused without any message, both when the block entity isn't a
                // RegigigasStatueEntity and when its ritual has begun.
                return ItemInteractionResult.FAIL;
            }
            // Only a wild Regigigas blocks the ritual; one owned by a player nearby does not.
            if (isPokemonNearby(world, pos, "regigigas")) {
                serverPlayer.displayClientMessage(Component.translatable("message.lumymon.pokemon_already_nearby", "Regigigas").withStyle(ChatFormatting.RED), true);
                return ItemInteractionResult.FAIL;
            }

            // Runs after the nearby check, so when a wild Regigigas is around, the player sees
            // that message first even if their party lacks Regis.
            if (!hasRequiredRegisInParty(serverPlayer)) {
                serverPlayer.displayClientMessage(Component.translatable("message.lumymon.regigigas_awakening_failed").withStyle(ChatFormatting.RED), true);
                return ItemInteractionResult.FAIL;
            }

            // Creative players keep the relic. The statue is marked so that no second use starts
            // another ritual before this one removes it.
            if (!serverPlayer.isCreative()) {
                stack.shrink(1);
            }
            statue.ritualRunning = true;
            startRegigigasRitual((ServerLevel) world, pos);
            return ItemInteractionResult.CONSUME;
        }

        // Reached for any held item other than the relic, including an empty hand.
        serverPlayer.displayClientMessage(
                Component.translatable("message.lumymon.titan_relic_needed",
                        ModItems.TITAN_RELIC.getDescription().copy().withStyle(ChatFormatting.GOLD)),
                true
        );
        return ItemInteractionResult.FAIL;
    }

    /**
     * Collects distinct lowercase species names from the party, so two Regirock count once. The
     * result is true only when all five names appear, and any sixth member is ignored.
     */
    private boolean hasRequiredRegisInParty(ServerPlayer player) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        Set<String> requiredRegis = Set.of("regirock", "regice", "registeel", "regieleki", "regidrago");
        Set<String> foundRegis = new HashSet<>();

        for (Pokemon pokemon : party) {
            if (pokemon != null) {
                String speciesName = pokemon.getSpecies().getName().toLowerCase();
                if (requiredRegis.contains(speciesName)) {
                    foundRegis.add(speciesName);
                }
            }
        }
        return foundRegis.size() == 5;
    }

    /**
     * Searches a box grown by 60 blocks on every side of the statue's block, so 121 blocks wide.
     * It counts only Pokemon that aren't player-owned and whose species name matches without
     * regard to case.
     */
    private boolean isPokemonNearby(Level world, BlockPos pos, String name) {
        AABB box = new AABB(pos).inflate(60.0D);
        return !world.getEntitiesOfClass(PokemonEntity.class, box,
                e -> e.getPokemon().getSpecies().getName().equalsIgnoreCase(name) &&
                        !e.getPokemon().isPlayerOwned()).isEmpty();
    }

    /**
     * The x and z values take +0.5 to reach the block centre while y stays on the statue's floor.
     * All three stages are queued at once with delays 0, 20 and 40, and only the last one removes
     * the statue and spawns Regigigas.
     */
    private void startRegigigasRitual(ServerLevel sw, BlockPos pos) {
        double x = pos.getX() + 0.5;
        double y = pos.getY() ;
        double z = pos.getZ() + 0.5;

        // Built once and shared by the first two stages; the last stage makes its own mossy
        // variant.
        var stoneParticles = new net.minecraft.core.particles.BlockParticleOption(
                ParticleTypes.BLOCK, Blocks.COBBLESTONE.defaultBlockState());

        SummonScheduler.scheduleTask(() -> {
            sw.playSound(null, x, y, z, SoundEvents.IRON_GOLEM_ATTACK, SoundSource.BLOCKS, 0.8F, 0.5F);
            sw.sendParticles(stoneParticles, x, y + 1.0, z, 30, 0.3, 0.5, 0.3, 0.1);
            sw.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + 1.0, z, 10, 0.2, 0.2, 0.2, 0.02);
        }, 0);

        // Second stage: louder, lower-pitched sounds and twice the stone particles over a wider
        // spread.
        SummonScheduler.scheduleTask(() -> {
            sw.playSound(null, x, y, z, SoundEvents.IRON_GOLEM_ATTACK, SoundSource.BLOCKS, 1.5F, 0.4F);
            sw.playSound(null, x, y, z, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.5F, 0.5F);
            sw.sendParticles(stoneParticles, x, y + 1.0, z, 60, 0.6, 0.8, 0.6, 0.15);
        }, 20);

        SummonScheduler.scheduleTask(() -> {
            // Removing the statue first fires onRemove, which clears the ghost barriers before any
            // sound or spawn.
            sw.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());

            sw.playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 2.0F, 0.5F);
            sw.playSound(null, x, y, z, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0F, 0.5F);
            sw.playSound(null, x, y, z, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 2.0F, 0.5F);

            var mossyParticles = new net.minecraft.core.particles.BlockParticleOption(
                    ParticleTypes.BLOCK, Blocks.MOSSY_COBBLESTONE.defaultBlockState());

            sw.sendParticles(mossyParticles, x, y + 1.5, z, 200, 1.2, 1.5, 1.2, 0.15);

            sw.sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y + 1.0, z, 1, 0.0, 0.0, 0.0, 0.0);
            sw.sendParticles(ParticleTypes.FLASH, x, y + 2.0, z, 2, 0.1, 0.1, 0.1, 0.0);

            // The spawn comes after the statue is gone, so Regigigas appears at the statue's old
            // floor position.
            executeRegigigasSpawn(sw, pos);
        }, 40);
    }

    /**
     * Picks r from 1 to 100 and returns the first band it falls in: 1-30 plain level 80 (30%),
     * 31-50 two perfect IVs (20%), 51-70 three set IVs (20%), 71-85 level 85 adamant (15%), 86-90
     * and 91-95 (5% each), 96-98 (3%), then 99 and 100, the two shiny rolls at 1% each. For
     * example, r = 88 yields the level 90 careful spec.
     */
    protected String generatePokemonCommand() {
        Random random = new Random();
        int r = random.nextInt(100) + 1;

        if (r <= 30) {
            return "regigigas level=80 aspect=legendary";
        } else if (r <= 50) {
            return "regigigas level=80 min_perfect_ivs=2 aspect=legendary";
        } else if (r <= 70) {
            return "regigigas level=80 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (r <= 85) {
            return "regigigas level=85 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        } else if (r <= 90) {
            return "regigigas level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 nature=careful aspect=legendary";
        } else if (r <= 95) {
            return "regigigas level=90 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        } else if (r <= 98) {
            return "regigigas level=90 shiny=false hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        } else if (r == 99) {
            // Both shiny outcomes leave out aspect=legendary, unlike every other band.
            return "regigigas shiny level=90 held_item=cobblemon:leftovers hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant";
        } else {
            return "regigigas shiny level=80 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31";
        }
    }

    /**
     * Turns the chosen spec into a pokespawnat command at the block centre and runs it through the
     * server's command dispatcher. For a statue at 10, 64, 10 that gives "pokespawnat 10.5 64.0
     * 10.5 regigigas level=80 aspect=legendary".
     */
    private void executeRegigigasSpawn(ServerLevel sw, BlockPos pos) {
        MinecraftServer server = sw.getServer();

        double x = pos.getX() + 0.5;
        double y = pos.getY();
        double z = pos.getZ() + 0.5;

        String pokemonData = generatePokemonCommand();
        // Locale.US keeps a dot as the decimal separator, so the coordinates parse whatever the
        // server's default locale is.
        String finalCmd = String.format(Locale.US, "pokespawnat %.1f %.1f %.1f %s", x, y, z, pokemonData);

        try {
            // A server-level source placed at the spawn point in this level, with its output
            // suppressed so the command's own feedback is not shown.
            CommandSourceStack source = server.createCommandSourceStack()
                    .withLevel(sw)
                    .withPosition(new Vec3(x, y, z))
                    .withSuppressedOutput();

            server.getCommands().getDispatcher().execute(finalCmd, source);

            // Every player in this level gets the awakening message, and only after the dispatcher
            // returns without throwing.
            sw.players().forEach(p -> p.displayClientMessage(
                    Component.translatable("message.lumymon.regigigas_awakened")
                            .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false));

        } catch (Exception e) {
            // A parse or execution failure is logged with the full command; by this point the
            // statue is already removed and the relic already taken.
            LumyMon.LOGGER.error("Summoning failed for Regigigas: {}", finalCmd, e);
        }
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // The block model is skipped; the statue is drawn by its block entity's renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        // SOUTH shares NORTH's shape and WEST shares EAST's, since each outline is symmetric
        // across the facing axis.
        return (facing == Direction.NORTH || facing == Direction.SOUTH) ? SHAPE_NORTH_SOUTH : SHAPE_EAST_WEST;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Entities pass through the statue's own cell; only the outline above is used for
        // targeting it.
        return Shapes.empty();
    }

    @Override
    public void setPlacedBy(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack itemStack) {
        super.setPlacedBy(world, pos, state, placer, itemStack);
        if (!world.isClientSide()) {
            Direction facing = state.getValue(FACING);
            // isAxisX means the statue's width runs along X, matching SHAPE_NORTH_SOUTH.
            boolean isAxisX = (facing == Direction.NORTH || facing == Direction.SOUTH);

            // Covers three columns across by five levels up from the statue's floor, filling only
            // air cells and skipping the statue's own cell. For a NORTH-facing statue at 10, 64,
            // 10 that is x 9 to 11, y 64 to 68, z 10, so at most 14 barriers.
            for (int offset = -1; offset <= 1; offset++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos targetPos = isAxisX ? pos.offset(offset, y, 0) : pos.offset(0, y, offset);

                    if (!targetPos.equals(pos) && world.getBlockState(targetPos).isAir()) {
                        world.setBlockAndUpdate(targetPos, ModBlocks.GHOST_BARRIER.defaultBlockState());
                    }
                }
            }
        }
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the block itself goes away, not when just FACING changes. It scans a 5 by
        // 5 area five levels high, wider than the row setPlacedBy fills, and turns every
        // GHOST_BARRIER found there into air.
        if (!state.is(newState.getBlock())) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    for (int y = 0; y <= 4; y++) {
                        BlockPos targetPos = pos.offset(x, y, z);
                        if (world.getBlockState(targetPos).is(ModBlocks.GHOST_BARRIER)) {
                            world.setBlockAndUpdate(targetPos, Blocks.AIR.defaultBlockState());
                        }
                    }
                }
            }
            super.onRemove(state, world, pos, newState, moved);
        }
    }

    @Override
    public boolean isCollisionShapeFullBlock(BlockState state, BlockGetter world, BlockPos pos) {
        // Reported as not a full block, in line with the empty collision shape.
        return false;
    }

    @Override
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // A value of 1.0 keeps this block from darkening the ambient-occlusion shading of nearby
        // faces.
        return 1.0F;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each statue gets its own entity, whose ritualRunning flag useItemOn reads and sets.
        return new RegigigasStatueEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Faces opposite to where the placing player looks, so the statue faces them.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
