/*
 * Watches, on the server, for item entities inside this block. When a dropped iceroot or shaderoot
 * carrot has a player owner and a summon anchor lies within 20 blocks horizontally and 10
 * vertically, it consumes the carrot and spawns a Glastrier or Spectrier at that anchor. The spawn
 * helpers apply blindness, sounds and particles, then roll 1 to 100 to pick a property string.
 * They run a pokespawnat command through the server dispatcher as the owning player, with
 * owner-level permission; the Glastrier path first clears plain ice around the anchor. The block
 * also has a waterlogged state, which its placement, fluid and shape-update overrides keep in step
 * with water.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.MapCodec;

import java.util.Objects;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Block that turns a dropped carrot item into a Spectrier or Glastrier spawn at the first summon
 * anchor found in the search box, and stays waterloggable.
 */
public class SummonTrigger extends Block implements SimpleWaterloggedBlock {

    /**
     * Builds instances from block properties alone, since no other data is serialised for this
     * block.
     */
    public static final MapCodec<SummonTrigger> CODEC = simpleCodec(SummonTrigger::new);

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public SummonTrigger(Properties settings) {
        super(settings);
        // WATERLOGGED is usable here because Block's constructor builds the state definition
        // through createBlockStateDefinition before this line runs; setValue on an unregistered
        // property would throw.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return Block.simpleCodec(SummonTrigger::new);
    }

    // Non-creative players pass through the block; everything else sees a full cube
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // A context with no entity, or with any non-player entity such as a dropped item, fails
        // these checks and gets the full cube.
        if (context instanceof EntityCollisionContext entityContext) {
            Entity checkedEntity = entityContext.getEntity();
            if (checkedEntity instanceof Player player && !player.isCreative()) {
                return Shapes.empty();
            }
        }
        return Shapes.block();
    }


    @Override
    public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) {
        // Runs for every item entity inside the block on the server, carrot or not, and the anchor
        // scan below covers up to 41 × 41 × 21 = 35,301 positions on each such call.
        if (!world.isClientSide() && entity instanceof ItemEntity itemEntity) {
            Item item = itemEntity.getItem().getItem();
            
            BlockPos summonAnchorPos = findFirstSummonAnchor(world, pos);
            // An item with no owner gives null here, so nothing spawns and the item stays where it
            // is.
            Player player = (Player) itemEntity.getOwner();
            
            // Both an owner and an anchor are required; with an anchor but no owner, or with any
            // item other than the two carrots, the item is left untouched.
            if (player != null && summonAnchorPos != null) {
                if (item == ModItems.ICEROOT_CARROT) {
                    // The carrot is discarded before the spawn runs, so it can't trigger another
                    // spawn on a later call.
                    itemEntity.discard();
                    spawnGlastrier(world, summonAnchorPos, player);
                } else if (item == ModItems.SHADEROOT_CARROT) {
                    itemEntity.discard();
                    spawnSpectrier(world, summonAnchorPos, player);
                }
            } else if (summonAnchorPos == null) {
                // Goes to standard output, not to the player, and repeats on each call while any
                // item lies in the block with no anchor in range.
                System.out.println("§cSummon Anchor not found near the Altar");
            }
        }
    }
    
    /**
     * Returns before any effect unless it has both a server level and a server player. All effects
     * and the spawn are centred on the anchor position passed in, not on this trigger block.
     */
    private void spawnSpectrier(Level world, BlockPos pos, Player player) {
        if (!(world instanceof ServerLevel serverWorld)) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        
        // 20 ticks (one second) of Blindness at amplifier 1, with the ambient flag and the
        // particles both off.
        serverPlayer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20, 1, false, false));
        
        // The null player argument means no player is left out, so everyone in range hears all
        // three sounds at the anchor.
        serverWorld.playSound(null, pos, SoundEvents.GHAST_DEATH, 
                SoundSource.HOSTILE, 5.0F, 0.8F);
        serverWorld.playSound(null, pos, SoundEvents.PHANTOM_DEATH, 
                SoundSource.HOSTILE, 8.0F, 1.0F);
        serverWorld.playSound(null, pos, SoundEvents.EVOKER_CAST_SPELL, 
                SoundSource.HOSTILE, 5.0F, 1.2F);
        
        // 150 portal particles and 50 soul particles, spread up to half a block each way around a
        // point 1.5 blocks above the anchor's centre.
        serverWorld.sendParticles(ParticleTypes.PORTAL, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                150, 0.5D, 0.5D, 0.5D, 0.1D);
        
        serverWorld.sendParticles(ParticleTypes.SOUL, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                50, 0.5D, 0.5D, 0.5D, 0.1D);

        // The anchor's centre one block up; the commands below turn these back into whole-block
        // coordinates.
        double spawnX = pos.getX() + 0.5;
        double spawnY = pos.getY() + 1;
        double spawnZ = pos.getZ() + 0.5;

        Random random = new Random();
        // The roll runs from 1 to 100, and 99 is tested first, so it never reaches the ranges
        // below. The odds are 20% for 1–20, 10% for each band up to 90, 5% for 91–95, 3% for
        // 96–98, and 1% for 100, which is the only roll that reaches the final else. For example,
        // a roll of 57 fails the checks for 99, ≤20, ≤30, ≤40 and ≤50 and lands in ≤60, giving
        // level 54.
        int randomNumber = random.nextInt(100) + 1;
        String spawnCommand;
        if (randomNumber == 99){
            // Shiny roll also drops a shiny crown item above the anchor
            spawnCommand = "spectrier shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant";
            MinecraftServer server = serverWorld.getServer();
            if (server != null) {
                // Owner-level permission lets this dispatch run at that level whatever the
                // player's own level is; the summon coordinates are absolute, so the source keeps
                // the player's position.
                CommandSourceStack spawnSource = serverPlayer.createCommandSourceStack()
                        .withPermission(Commands.LEVEL_OWNERS);
                // x and z are the anchor's own, which the command centres; y is anchor + 2.
                String summonItemCommand = String.format(
                        "summon minecraft:item %d %d %d {Item:{id:\"lumymon:calyrex_crown_shiny\",Count:1b}}", (int) Math.floor(spawnX), (int) Math.round(spawnY) + 1, (int) Math.floor(spawnZ)
                );
                
                try {
                    // Parse binds the command text to the source and execute runs it. A syntax
                    // error is caught and logged, and the Spectrier spawn below still runs.
                    server.getCommands().getDispatcher().execute(
                            server.getCommands().getDispatcher().parse(summonItemCommand, spawnSource)
                    );
                } catch (CommandSyntaxException e) {
                    LumyMon.LOGGER.error("Error executing summon command: {}", summonItemCommand, e);
                }
            }
        } else if (randomNumber <= 20){
            spawnCommand = "spectrier level=50 aspect=legendary";
        } else if (randomNumber <= 30){
            spawnCommand = "spectrier level=51 hp_iv=25 attack_iv=25 speed_iv=25 aspect=legendary";
        } else if (randomNumber <= 40){
            spawnCommand = "spectrier level=52 hp_iv=25 defence_iv=25 speed_iv=25 aspect=legendary";
        } else if (randomNumber <= 50){
            spawnCommand = "spectrier level=53 attack_iv=25 defence_iv=25 speed_iv=25 aspect=legendary";
        } else if (randomNumber <= 60){
            spawnCommand = "spectrier level=54 attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 70){
            spawnCommand = "spectrier level=55 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 80){
            spawnCommand = "spectrier level=56 hp_iv=31 attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 90){
            spawnCommand = "spectrier level=57 hp_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 95){
            spawnCommand = "spectrier level=58 hp_iv=31 attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 98){
            spawnCommand = "spectrier level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant aspect=legendary";
        } else {
            spawnCommand = "spectrier level=59 hp_iv=31 attack_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        }
        
        // x and z are the anchor's own, which the command centres; for anchor (10, 64, -3) the
        // command reads "pokespawnat 10 65 -3 ...".
        String finalSpawnCommand = String.format("pokespawnat %d %d %d %s", 
                (int) Math.floor(spawnX), (int) spawnY, (int) Math.floor(spawnZ), spawnCommand);
        
        // Uses the same owner-level source, but moves its position to the anchor's block centre,
        // so the command's source sits at the anchor rather than at the player.
        MinecraftServer server = serverWorld.getServer();
        if (server != null) {
            CommandSourceStack spawnSource = serverPlayer.createCommandSourceStack()
                    .withPermission(Commands.LEVEL_OWNERS)
                    .withPosition(net.minecraft.world.phys.Vec3.atCenterOf(pos));
            
            try {
                // A failure here is only logged; the carrot was already discarded in entityInside
                // and is not given back.
                server.getCommands().getDispatcher().execute(
                        server.getCommands().getDispatcher().parse(finalSpawnCommand, spawnSource)
                );
            } catch (CommandSyntaxException e) {
                LumyMon.LOGGER.error("Error executing pokespawn command: {}", finalSpawnCommand, e);
            }
        }
    }


    /**
     * Returns early under the same server-side conditions as the Spectrier path. Unlike that path,
     * it also clears ice around the anchor before the spawn, and its roll bands grant different IV
     * sets.
     */
    private void spawnGlastrier(Level world, BlockPos pos, Player player) {
        if (!(world instanceof ServerLevel serverWorld)) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        serverPlayer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20, 1, false, false));
        
        serverWorld.playSound(null, pos, SoundEvents.HORSE_ANGRY, 
                SoundSource.HOSTILE, 5.0F, 0.8F);
        serverWorld.playSound(null, pos, SoundEvents.SKELETON_CONVERTED_TO_STRAY, 
                SoundSource.AMBIENT, 8.0F, 1.0F);
        serverWorld.playSound(null, pos, SoundEvents.POWDER_SNOW_STEP, 
                SoundSource.BLOCKS, 5.0F, 1.5F);
        
        serverWorld.sendParticles(ParticleTypes.SNOWFLAKE, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                150, 0.5D, 0.5D, 0.5D, 0.1D);
         
        serverWorld.sendParticles(ParticleTypes.ITEM_SNOWBALL, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                150, 0.5D, 0.5D, 0.5D, 0.1D);
                
        serverWorld.sendParticles(ParticleTypes.END_ROD, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                150, 0.5D, 0.5D, 0.5D, 0.1D);
                
        // A single flash particle with no spread or speed, unlike the 150-particle bursts above.
        serverWorld.sendParticles(ParticleTypes.FLASH, 
                pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 
                1, 0.0D, 0.0D, 0.0D, 0.0D);

        // The ice box spans 17 × 11 × 17 blocks around the anchor: x and z from −8 to 8 and y from
        // −5 to 5, which checks 3,179 positions.
        int iceRadius = 8;
        int iceHeightUp = 5;
        int iceHeightDown = -5;
        
        // Shatter all ice around the anchor
        for (int x = -iceRadius; x <= iceRadius; x++) {
            for (int y = iceHeightDown; y <= iceHeightUp; y++) {
                for (int z = -iceRadius; z <= iceRadius; z++) {
                    BlockPos currentBlockPos = pos.offset(x, y, z);
                    BlockState blockState = serverWorld.getBlockState(currentBlockPos);
                    
                    // Only the plain ice block matches; every other block, including other kinds
                    // of ice, is left in place.
                    if (blockState.is(Blocks.ICE)) {
                        // UPDATE_ALL updates neighbours and sends the change to clients; the block is
                        // removed without drops.
                        serverWorld.setBlock(currentBlockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        
                        // Plays one glass-break sound per removed block, with pitch from 0.9 up to
                        // 0.95, so a large ice field gives many overlapping sounds.
                        serverWorld.playSound(
                            null,
                            currentBlockPos.getX() + 0.5,
                            currentBlockPos.getY() + 0.5,
                            currentBlockPos.getZ() + 0.5,
                            SoundEvents.GLASS_BREAK,
                            SoundSource.BLOCKS,
                            5.5F,
                            0.9F + serverWorld.random.nextFloat() * 0.05F
                        );
                    }
                }
            }
        }

        double spawnX = pos.getX() + 0.5;
        double spawnY = pos.getY() + 1;
        double spawnZ = pos.getZ() + 0.5;

        Random random = new Random();
        // Uses the same 1–100 roll and band sizes as the Spectrier path: 99 is shiny and also
        // drops the crown, and only 100 reaches the level-59 else.
        int randomNumber = random.nextInt(100) + 1;
        String spawnCommand;
        if (randomNumber == 99){
            // Shiny roll also drops a shiny crown item above the anchor
            spawnCommand = "glastrier shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
            MinecraftServer server = serverWorld.getServer();
            if (server != null) {
                CommandSourceStack spawnSource = serverPlayer.createCommandSourceStack()
                        .withPermission(Commands.LEVEL_OWNERS);
                // The crown lands at the anchor's x and z, with y two blocks above the anchor,
                // from round(anchorY + 1) + 1.
                String summonItemCommand = String.format(
                        "summon minecraft:item %d %d %d {Item:{id:\"lumymon:calyrex_crown_shiny\",Count:1b}}", (int) Math.floor(spawnX), (int) Math.round(spawnY) + 1, (int) Math.floor(spawnZ)
                );

                try {
                    server.getCommands().getDispatcher().execute(
                            server.getCommands().getDispatcher().parse(summonItemCommand, spawnSource)
                    );
                } catch (CommandSyntaxException e) {
                    LumyMon.LOGGER.error("Error executing summon command: {}", summonItemCommand, e);
                }
            }
        } else if (randomNumber <= 20){
            spawnCommand = "glastrier level=50 aspect=legendary";
        } else if (randomNumber <= 30){
            spawnCommand = "glastrier level=51 hp_iv=25 special_attack_iv=25 special_defence_iv=25 aspect=legendary";
        } else if (randomNumber <= 40){
            spawnCommand = "glastrier level=52 special_attack_iv=25 special_defence_iv=25 speed_iv=25 aspect=legendary";
        } else if (randomNumber <= 50){
            spawnCommand = "glastrier level=53 hp_iv=25 special_defence_iv=25 speed_iv=25 aspect=legendary";
        } else if (randomNumber <= 60){
            spawnCommand = "glastrier level=54 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 70){
            spawnCommand = "glastrier level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 80){
            spawnCommand = "glastrier level=56 hp_iv=31 attack_iv=31 defence_iv=31 aspect=legendary";
        } else if (randomNumber <= 90){
            spawnCommand = "glastrier level=57 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 95){
            spawnCommand = "glastrier level=58 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (randomNumber <= 98){
            spawnCommand = "glastrier level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        } else {
            spawnCommand = "glastrier level=59 hp_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        }
        
        // Anchor (10, 64, -3) gives "pokespawnat 10 65 -3 glastrier ...", the same layout as the
        // Spectrier command.
        String finalSpawnCommand = String.format("pokespawnat %d %d %d %s", 
                (int) Math.floor(spawnX), (int) spawnY, (int) Math.floor(spawnZ), spawnCommand);
        
        MinecraftServer server = serverWorld.getServer();
        if (server != null) {
            CommandSourceStack spawnSource = serverPlayer.createCommandSourceStack()
                    .withPermission(Commands.LEVEL_OWNERS)
                    .withPosition(net.minecraft.world.phys.Vec3.atCenterOf(pos));
            
            try {
                server.getCommands().getDispatcher().execute(
                        server.getCommands().getDispatcher().parse(finalSpawnCommand, spawnSource)
                );
            } catch (CommandSyntaxException e) {
                LumyMon.LOGGER.error("Error executing pokespawn command: {}", finalSpawnCommand, e);
            }
        }
    }
    
    /**
     * Scans a box 41 blocks wide in x and z and 21 tall around the trigger. It goes layer by layer
     * from 10 below to 10 above, and within a layer by ascending x, then z. The lowest layer wins:
     * with anchors at offsets (0, -2, 5) and (-20, 3, 0), the first is returned. Returns null when
     * no block in the box is the summon anchor.
     */
    @Nullable
    private BlockPos findFirstSummonAnchor(Level world, BlockPos centerPos) {
        int searchRadiusXZ = 20;
        int searchHeightUp = 10;
        int searchHeightDown = 10;

        for (int y = -searchHeightDown; y <= searchHeightUp; y++) {
            for (int x = -searchRadiusXZ; x <= searchRadiusXZ; x++) {
                for (int z = -searchRadiusXZ; z <= searchRadiusXZ; z++) {
                    BlockPos currentCheckPos = centerPos.offset(x, y, z);

                    if (world.getBlockState(currentCheckPos).is(ModBlocks.SUMMON_ANCHOR)) {
                        return currentCheckPos;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Reads the fluid already at the target position, so placing the block into water source
        // makes it start waterlogged.
        FluidState fluidState = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // requireNonNull throws if the parent gives null, rather than passing a null state on.
        return Objects.requireNonNull(super.getStateForPlacement(ctx))
                .setValue(WATERLOGGED, fluidState.is(Fluids.WATER));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged block reports a water source fluid, so the water shows and behaves as
        // water in that space.
        return state.getValue(WATERLOGGED)
                ? Fluids.WATER.defaultFluidState()
                : super.getFluidState(state);
    }


    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        if (state.getValue(WATERLOGGED)) {
            // Scheduling a water tick on each neighbour change lets the held water flow into space
            // that has just opened next to the block.
            world.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
        }
        return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering WATERLOGGED here is what makes the constructor's default state, and every
        // setValue call on this property, valid.
        builder.add(WATERLOGGED);
    }
}
