/*
 * Supplies the SummonAltar hooks for a nightmare-themed shrine. Its effect hook silences the
 * player's music, applies darkness and slowness, and layers immediate and delayed sounds and
 * particles. It also sweeps a large box around the anchor, turning vanilla lanterns into soul
 * lanterns and deleting two listed lantern blocks, together with nearby matching item entities.
 * Once everything is applied or queued, the player is handed to NightmareManager for monitoring.
 * The command roll uses the same banded 1 to 100 pattern as the other altars.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.NightmareManager;
import com.welvadex.lumymon.util.SummonScheduler;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DarkraiShrine extends SummonAltar {

    public static final MapCodec<DarkraiShrine> CODEC = simpleCodec(DarkraiShrine::new);
    /**
     * The hit box spans pixels 2 to 14 on X and Z and rises 12 of the 16 pixels.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 12, 14);

    public DarkraiShrine(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() {
        return CODEC;
    }

    @Override
    public Block getRequiredAnchorBlock() {
        return ModBlocks.SUMMON_ANCHOR;
    }

    @Override
    public Item getActivationItem() {
        return ModItems.NIGHTMARE_WEAVER;
    }

    @Override
    public String getPokemonName() {
        return "darkrai";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // A null sound with the MUSIC source tells this player's client to stop every playing
        // music track.
        player.connection.send(new ClientboundStopSoundPacket(null, SoundSource.MUSIC));

        // Darkness for 140 ticks and slowness amplifier 10 for 80 ticks keep the player dim and
        // nearly still while the delayed sounds play.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 140, 0));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 10));

        SummonScheduler.scheduleTask(() -> {
            player.displayClientMessage(Component.translatable("message.lumymon.darkrai_arrival").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC), false);
            world.sendParticles(ParticleTypes.SQUID_INK, player.getX(), player.getY(), player.getZ(), 200, 0.6D, 0.0D, 0.6D, 0.02D);
            player.playSound(SoundEvents.PHANTOM_FLAP, 1.5F, 0.5F);
            player.playSound(SoundEvents.BEACON_DEACTIVATE, 1.0F, 0.5F);
            player.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.0F, 0.1F);
        }, 0);

        // These delayed tasks read the player's position when they run, so each sound follows the
        // player.
        SummonScheduler.scheduleTask(() -> {
            player.playSound(SoundEvents.ENDERMAN_DEATH, 1.0F, 0.1F);
        }, 12);

        SummonScheduler.scheduleTask(() -> {
            player.playSound(SoundEvents.BELL_RESONATE, 1.0F, 0.5F);
            world.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.MASTER, 1.0F, 0.1F);
        }, 25);

        // The sweep reuses the 60-block check radius on X and Z with a fixed vertical range of -30
        // to +15. That is 121 x 46 x 121 = 673,486 positions around the anchor, visited with one
        // reused mutable position.
        int radius = (int) getCheckRadius();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -30; y <= 15; y++) {
                for (int z = -radius; z <= radius; z++) {
                    mutablePos.set(anchorPos.getX() + x, anchorPos.getY() + y, anchorPos.getZ() + z);
                    BlockState currentState = world.getBlockState(mutablePos);

                    // Air is skipped before the registry lookup, which keeps the string conversion
                    // off empty positions.
                    if (currentState.isAir()) continue;
                    String blockId = BuiltInRegistries.BLOCK.getKey(currentState.getBlock()).toString();

                    // Hanging and waterlogged are copied across, so wall-hung or submerged
                    // lanterns keep their placement after the swap.
                    if (currentState.is(Blocks.LANTERN)) {
                        BlockState newState = Blocks.SOUL_LANTERN.defaultBlockState()
                                .setValue(LanternBlock.HANGING, currentState.getValue(LanternBlock.HANGING))
                                .setValue(LanternBlock.WATERLOGGED, currentState.getValue(LanternBlock.WATERLOGGED));
                        // UPDATE_ALL both notifies neighbours and sends the change to clients.
                        world.setBlock(mutablePos.immutable(), newState, Block.UPDATE_ALL);
                    }
                    else if (blockId.equals("carved_wood:dark_oak_lantern") || blockId.equals("cozyhome:dark_oak_lamp")) {
                        // An immutable copy is required because the lambdas below run later, after
                        // mutablePos has moved on, and would otherwise check the wrong place.
                        BlockPos finalPos = mutablePos.immutable();

                        world.setBlock(finalPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

                        // Item cleanup runs three times, at delays 1, 5 and 10. Each run covers
                        // the one-block box grown by 2 on every side, a 5 x 5 x 5 cube, and
                        // discards only item entities whose id contains either namespace string.
                        int[] checkTicks = {1, 5, 10};
                        for (int delay : checkTicks) {
                            SummonScheduler.scheduleTask(() -> {
                                AABB area = new AABB(finalPos).inflate(2.0D);
                                List<ItemEntity> items = world.getEntitiesOfClass(ItemEntity.class, area, entity -> {
                                    String id = BuiltInRegistries.ITEM.getKey(entity.getItem().getItem()).toString();
                                    return id.contains("cozyhome") || id.contains("carved_wood");
                                });
                                for (ItemEntity item : items) {
                                    item.discard();
                                }
                            }, delay);
                        }

                        // About one in ten removed blocks gets a three-particle puff of smoke.
                        if (world.random.nextFloat() < 0.1F) {
                            world.sendParticles(ParticleTypes.SMOKE, finalPos.getX() + 0.5D, finalPos.getY() + 0.5D, finalPos.getZ() + 0.5D, 3, 0.1D, 0.1D, 0.1D, 0.02D);
                        }
                    }
                }
            }
        }

        // Three glass-break sounds get quieter, lower and farther away. At delay 5 the first plays
        // at the player. At 15 the second plays 10 blocks along +Z with X shifted by -8 to +7. At
        // 30 the third plays at the fixed offset -15, +2, -10.
        SummonScheduler.scheduleTask(() -> {
            world.playSound(null, player.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 2.0F, 0.5F);
        }, 5);

        SummonScheduler.scheduleTask(() -> {
            BlockPos farPos = player.blockPosition().offset(world.random.nextInt(16) - 8, 0, 10);
            world.playSound(null, farPos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1.5F, 0.4F);
        }, 15);

        SummonScheduler.scheduleTask(() -> {
            BlockPos veryFarPos = player.blockPosition().offset(-15, 2, -10);
            world.playSound(null, veryFarPos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1.0F, 0.3F);
        }, 30);

        world.sendParticles(ParticleTypes.SQUID_INK, player.getX(), player.getY() + 1.0D, player.getZ(), 50, 0.5D, 0.5D, 0.5D, 0.02D);
        world.sendParticles(ParticleTypes.LARGE_SMOKE, anchorPos.getX() + 0.5D, anchorPos.getY() + 0.5D, anchorPos.getZ() + 0.5D, 150, 0.7D, 0.7D, 0.7D, 0.05D);

        player.playSound(SoundEvents.WITHER_AMBIENT, 0.8F, 0.2F);
        world.playSound(null, player.blockPosition(), SoundEvents.SOUL_ESCAPE.value(), SoundSource.MASTER, 1.0F, 0.3F);

        // Monitoring starts last, after every effect above has been applied or queued.
        NightmareManager.startMonitoring(player);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // The same 1 to 100 roll gives 20%, 30% and 40% for the first three lines, 5% for level 80
        // and 3% for level 85. Then r = 99 gives the level-99 shiny and r = 100 the level-75
        // shiny.
        int r = random.nextInt(100) + 1;
        if (r <= 20) return "darkrai level=70 aspect=mythical";
        if (r <= 50) return "darkrai level=70 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 90) return "darkrai level=75 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 95) return "darkrai level=80 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=mythical";
        if (r <= 98) return "darkrai level=85 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=hasty aspect=mythical";
        if (r == 99) return "darkrai shiny level=99 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=hasty";
        return "darkrai shiny level=75 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }

    @Override
    public float getShadeBrightness(BlockState state, BlockGetter world, BlockPos pos) {
        // Full shade brightness keeps ambient occlusion from darkening faces next to this block.
        return 1.0F;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
