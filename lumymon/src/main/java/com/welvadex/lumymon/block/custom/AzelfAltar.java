/*
 * Defines a SummonAltar subtype that overrides the activation item, name, check radius and anchor
 * block. It adds summoning effects, a weighted spawn command and a reward item. applyEffects slows
 * the player and bursts particles over the anchor. generatePokemonCommand returns one of nine
 * fixed command strings from a single 1–100 roll, and spawnRewardItem drops a jewel above a given
 * position. Anchor sizes are not overridden here, so they come from the base class.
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AzelfAltar extends SummonAltar {
    /**
     * Codec built from the Properties constructor and returned by codec().
     */
    public static final MapCodec<AzelfAltar> CODEC = simpleCodec(AzelfAltar::new);

    /**
     * Outline and collision box matching the Articuno altar: 12×12 footprint, 11.6/16 of a block
     * high.
     */
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 11.6, 14);

    public AzelfAltar(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() { return CODEC; }

    /**
     * Uses the same summon anchor block as the Articuno altar.
     */
    @Override
    public Block getRequiredAnchorBlock() { return ModBlocks.SUMMON_ANCHOR; }

    @Override public Item getActivationItem() { return ModItems.AZELF_FANG; }
    @Override public String getPokemonName() { return "azelf"; }
    /**
     * Check radius of 60 blocks.
     */
    @Override public double getCheckRadius() { return 60.0D; }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Slowness for 40 ticks (2 seconds) at amplifier 10 holds the player nearly still; unlike
        // the Articuno altar, no teleport happens here.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        // All three bursts start at the anchor's centre, 1.5 blocks up, with tight spreads of 0.4
        // to 0.5 blocks. They emit 100 end rod, 80 soul flame and 60 electric spark particles, and
        // the sparks move fastest.
        world.sendParticles(ParticleTypes.END_ROD,
                anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5,
                100, 0.5, 0.5, 0.5, 0.05);
        world.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5,
                80, 0.4, 0.4, 0.4, 0.08);
        world.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                anchorPos.getX() + 0.5, anchorPos.getY() + 1.5, anchorPos.getZ() + 0.5,
                60, 0.5, 0.5, 0.5, 0.1);

        // One chime at the player's current block, at volume 2 and pitch 1.2, sent to every nearby
        // player because none is excluded.
        world.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.MASTER, 2.0F, 1.2f);
        // false puts the bold aqua message in chat rather than on the action bar.
        player.displayClientMessage(Component.translatable("message.lumymon.azelf_summoned")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), false);
    }

    /**
     * Azelf spawn rolls (1–100):
     *
     * Tier 1 — lv70 baseline         (1-30):  {30%} No IVs, level 70 Legendary
     * Tier 2 — lv70 ATK/SpA/Spe      (31-50): {20%} ATK:31/SpA:31/Spe:31 lv70
     * Tier 3 — lv70 + naive nature   (51-70): {20%} ATK:31/SpA:31/Spe:31 Naive lv70
     * Tier 4 — lv70 + jolly nature   (71-80): {10%} ATK:31/SpA:31/Spe:31 Jolly lv70
     * Tier 5 — lv70 four IVs         (81-90): {10%} HP:31/ATK:31/SpA:31/Spe:31 lv70
     * Tier 6 — lv70 near-perfect     (91-95): {5%}  HP:31/ATK:31/SpA:31/SpD:31/Spe:31 Timid lv70
     * Tier 7 — lv75 perfect          (96-98): {3%}  HP:31/ATK:31/Def:31/SpA:31/SpD:31/Spe:31 Naive lv75
     * Shiny  — lv75 perfect Naive    (99):    1%
     * Shiny  — lv70 four IVs         (100):   1%
     */
    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // Roll over 1–100; the band widths below give chances of 30, 20, 20, 10, 10, 5, 3, 1 and 1
        // percent.
        int r = random.nextInt(100) + 1;
        // Upper bounds rise, so the first bound the roll does not exceed picks the command. For r
        // = 72, the tests at 30, 50 and 70 fail and r <= 80 passes, returning the jolly level 70
        // command. Only r = 99 and r = 100 reach the two shiny strings.
        if      (r <= 30) return "azelf level=70 aspect=legendary";
        else if (r <= 50) return "azelf level=70 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 70) return "azelf level=70 attack_iv=31 special_attack_iv=31 speed_iv=31 nature=naive aspect=legendary";
        else if (r <= 80) return "azelf level=70 attack_iv=31 special_attack_iv=31 speed_iv=31 nature=jolly aspect=legendary";
        else if (r <= 90) return "azelf level=70 hp_iv=31 attack_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
        else if (r <= 95) return "azelf level=70 hp_iv=31 attack_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
        else if (r <= 98) return "azelf level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=naive aspect=legendary";
        else if (r == 99) return "azelf shiny level=75 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=naive";
        else              return "azelf shiny level=70 hp_iv=31 attack_iv=31 special_attack_iv=31 speed_iv=31";

    }

    /**
     * Spawns a Willpower Jewel floating above the altar center.
     */
    @Override
    protected void spawnRewardItem(Level world, BlockPos pos) {
        // Only the server spawns the item; on the client the method does nothing.
        if (!world.isClientSide()) {
            // x and z add 0.5 to reach the centre of the block; y sits 1.2 above the block's base.
            double x = pos.getX() + 0.5;
            double y = pos.getY() + 1.2;
            double z = pos.getZ() + 0.5;

            ItemStack jewelStack = new ItemStack(ModItems.WILLPOWER_JEWEL);
            // Each call builds one new single-item stack, so every call spawns exactly one jewel.
            ItemEntity azelfJewel = new ItemEntity(world, x, y, z, jewelStack);
            // Gentle upward pop
            azelfJewel.setDeltaMovement(0, 0.1, 0);
            // 2-second pickup delay
            azelfJewel.setPickUpDelay(40);
            // Velocity and pickup delay are set before the entity is added, so it enters the world
            // already rising and cannot be picked up yet.
            world.addFreshEntity(azelfJewel);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Same fixed shape for every state.
        return SHAPE;
    }
}
