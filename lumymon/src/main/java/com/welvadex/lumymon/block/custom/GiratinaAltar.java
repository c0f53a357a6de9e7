/*
 * Defines the Giratina altar, a SummonAltar subclass that names the red chain as its activation
 * item and uses an 80-block check radius. Its applyEffects first looks for a block of this altar
 * type near the anchor and centres the area effects on it, falling back to the anchor. It then
 * debuffs the given player, shakes every server player in a box reaching 50 blocks out, clears
 * black and red stained glass and dripstone within 25 blocks and removes the altar block itself.
 * It also rolls a weighted spawn command and overrides the reward drop with a broken red chain.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.block.ModBlocks;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.serialization.MapCodec;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GiratinaAltar extends SummonAltar {

    public static final MapCodec<GiratinaAltar> CODEC = simpleCodec(GiratinaAltar::new);

    public GiratinaAltar(Properties settings) {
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
        return ModItems.RED_CHAIN;
    }

    @Override
    public String getPokemonName() {
        return "giratina";
    }

    @Override
    public double getCheckRadius() {
        return 80.0;
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Stays null when no altar block lies in the search cube, which also skips the explicit
        // removal below.
        BlockPos foundAltarPos = null;
        
        // SEARCH for the Altar block within a small range to ensure it's the one being destroyed
        // Buscamos en un radio de 10 para asegurar que el bloque del altar cercano sea capturado con precisión
        for (BlockPos searchPos : BlockPos.betweenClosed(anchorPos.offset(-10, -10, -10), anchorPos.offset(10, 10, 10))) {
            // Scans a 21-block cube centred on the anchor and takes the first block of this same
            // altar type in iteration order.
            if (world.getBlockState(searchPos).is(this)) {
                // betweenClosed reuses one mutable position, so it must be copied before the loop
                // moves on.
                foundAltarPos = searchPos.immutable();
                break; 
            }
        }
        
        BlockPos effectCenter = (foundAltarPos != null) ? foundAltarPos : anchorPos;

        // 100 ticks is five seconds and 80 is four, longer than the other shrines' two-second
        // darkness.
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 3));
        // The area box below is the single block at effectCenter grown by 50 on each side, 101
        // blocks per axis, and it includes the summoner when they stand inside it.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 10));

        // --- WIDE AREA EFFECTS (Radio 50 bloques) ---
        // Confusión y leve empujón para todos los jugadores cercanos
        world.getEntitiesOfClass(ServerPlayer.class, new net.minecraft.world.phys.AABB(effectCenter).inflate(50.0), p -> true).forEach(target -> {
            // Confusión (Nausea) dura unos 3 segundos (60 ticks)
            target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 1, false, false));

            target.playSound(SoundEvents.GENERIC_EXPLODE.value(), 0.5f, 0.5f);
            // Leve empujón hacia arriba
            target.push(0.02, 0.15, 0.02);
            // push only changes server-side velocity; setting hurtMarked makes the server send the
            // new motion to the client, without which a player would not feel the lift.
            target.hurtMarked = true;
        });

        // Efectos visuales en el centro
        double ax = anchorPos.getX() + 0.5;
        double ay = anchorPos.getY() + 1.5;
        double az = anchorPos.getZ() + 0.5;
        
        // These particles and the portal sound use the anchor position, not effectCenter, so they
        // stay on the anchor even when the altar was found elsewhere.
        world.sendParticles(ParticleTypes.REVERSE_PORTAL, ax, ay, az, 200, 1.0, 1.0, 1.0, 0.1);
        world.sendParticles(ParticleTypes.DRAGON_BREATH, ax, ay, az, 100, 0.5, 0.5, 0.5, 0.05);
        world.playSound(null, anchorPos, SoundEvents.END_PORTAL_SPAWN, SoundSource.MASTER, 1.0f, 0.5f);

        // DESTROY BLOCKS: 
        // Scan the area around the core block to delete the rest of the shrine's pieces
        destroyBlocksInRadius(world, effectCenter, 25);

        // Destruir EXPLÍCITAMENTE el bloque del altar
        if (foundAltarPos != null) {
            // UPDATE_ALL updates neighbours and sends the change to clients.
            world.setBlock(foundAltarPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            // The sweep above only matches glass and dripstone, so the removal just before this is
            // what takes away the altar block; these effects then mark its spot.
            world.sendParticles(ParticleTypes.LARGE_SMOKE, foundAltarPos.getX() + 0.5, foundAltarPos.getY() + 0.5, foundAltarPos.getZ() + 0.5, 50, 0.3, 0.3, 0.3, 0.05);
            world.playSound(null, foundAltarPos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1.5f, 0.2f);
        }

        player.displayClientMessage(Component.translatable("message.lumymon.giratina_summoned").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), false);
    }

    /**
     * Replaces every black stained glass, red stained glass and dripstone block in the cube of
     * side 2*radius+1 around center with air, whatever placed it. With radius 25 that is 51 blocks
     * per axis, 132,651 positions read in one call.
     */
    private void destroyBlocksInRadius(ServerLevel world, BlockPos center, int radius) {
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            BlockState state = world.getBlockState(pos);
            if (state.is(Blocks.BLACK_STAINED_GLASS) || state.is(Blocks.RED_STAINED_GLASS) || state.is(Blocks.DRIPSTONE_BLOCK)) {
                // nextFloat is in [0,1), so only about 5% of removed blocks emit a single smoke
                // particle.
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                
                // Efecto de ruptura en algunos de los bloques destruidos
                if (world.random.nextFloat() > 0.95f)
                    world.sendParticles(ParticleTypes.LARGE_SMOKE, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 1, 0.1, 0.1, 0.1, 0.02);
            }
        }
        // Played once after the sweep, even when nothing was removed.
        world.playSound(null, center, SoundEvents.WITHER_BREAK_BLOCK, SoundSource.BLOCKS, 2.0f, 0.5f);
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r runs 1 to 100, one percent per value.
        int r = random.nextInt(100) + 1; 

        // Bands read from the top: 99 to 100 is 2% shiny, 98 alone is 1%, 95 to 97 is 3%, 90 to 94
        // is 5%, the three bands from 60 to 89 are 10% each, 40 to 59 and 20 to 39 are 20% each,
        // and 1 to 19 leaves 19%. For example r = 96 fails the first two tests and returns the
        // level-90 modest set.
        if (r >= 99) {
            return "giratina shiny level=90 held_item=mega_showdown:griseous_core hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=adamant";
        } else if (r == 98) {
            return "giratina level=99 held_item=mega_showdown:griseous_core hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=modest aspect=legendary";
        } else if (r >= 95) {
            return "giratina level=90 held_item=mega_showdown:griseous_core hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=modest aspect=legendary";
        } else if (r >= 90) {
            return "giratina level=85 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=impish aspect=legendary";
        } else if (r >= 80) {
            return "giratina level=80 hp_iv=31 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
        } else if (r >= 70) {
            return "giratina level=80 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
        } else if (r >= 60) {
            return "giratina level=80 hp_iv=31 attack_iv=31 defence_iv=31 aspect=legendary";
        } else if (r >= 40) {
            return "giratina level=80 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        } else if (r >= 20) {
            return "giratina level=75 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
        } else {
            return "giratina level=70 aspect=legendary";
        }
    }

    @Override
    protected void spawnRewardItem(net.minecraft.world.level.Level world, BlockPos pos) {
        // Runs only on the server; the item sits at the block's centre 1.2 above its base with a
        // small upward kick, and the 40-tick pickup delay keeps it from being grabbed for two
        // seconds.
        if (!world.isClientSide()) {
            net.minecraft.world.entity.item.ItemEntity reward = new net.minecraft.world.entity.item.ItemEntity(
                world, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, 
                new net.minecraft.world.item.ItemStack(ModItems.BROKEN_RED_CHAIN)
            );
            reward.setDeltaMovement(0, 0.1, 0);
            reward.setPickUpDelay(40);
            world.addFreshEntity(reward);
        }
    }

    /**
     * Sixteenths of a block: centred, 12/16 wide and 11.6/16 tall; getShape returns it for every
     * state.
     */
    private static final net.minecraft.world.phys.shapes.VoxelShape SHAPE =
        Block.box(2.0, 0.0, 2.0, 14.0, 11.6, 14.0);

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(
            BlockState state,
            net.minecraft.world.level.BlockGetter world,
            BlockPos pos,
            net.minecraft.world.phys.shapes.CollisionContext context) {
        return SHAPE;
    }
}
