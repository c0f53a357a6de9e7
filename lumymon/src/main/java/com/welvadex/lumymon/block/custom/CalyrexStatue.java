/*
 * Runs a complete crown-activated summon from useItemOn without searching for an anchor. It checks
 * the player, the held item and the surroundings, then spends one crown and marks the block as
 * crowned. It queues sound, particle and blindness effects, and last queues the summon command
 * followed by removing the statue itself. The HAS_CROWN flag is the only per-block state, and it
 * blocks a second activation while the queued tasks are pending. A shiny crown selects a fixed
 * all-perfect-IV command, and a normal crown rolls one from generatePokemonCommand.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.item.ModItems;
import com.welvadex.lumymon.util.ModPermissions;
import com.welvadex.lumymon.util.SummonScheduler;
import com.mojang.serialization.MapCodec;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CalyrexStatue extends SummonAltar {

    /**
     * Block-state flag that is set when a crown is placed. createBlockStateDefinition must add it
     * before the constructor can use it in the default state.
     */
    public static final BooleanProperty HAS_CROWN = BooleanProperty.create("has_crown");
    public static final MapCodec<CalyrexStatue> CODEC = simpleCodec(CalyrexStatue::new);

    public CalyrexStatue(BlockBehaviour.Properties settings) {
        super(settings);
        // Every new statue starts uncrowned and facing north. FACING belongs to the parent state
        // definition.
        this.registerDefaultState(this.stateDefinition.any().setValue(HAS_CROWN, false).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends SummonAltar> codec() {
        return CODEC;
    }

    @Override
    public Block getRequiredAnchorBlock() {
        return Blocks.AIR;
    }

    @Override
    public Item getActivationItem() {
        return ModItems.CALYREX_CROWN;
    }

    @Override
    public String getPokemonName() {
        return "calyrex";
    }

    @Override
    public double getCheckRadius() {
        return 60.0D;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent call must run first so its properties, including FACING, exist alongside
        // HAS_CROWN, because setValue on an unregistered property throws.
        super.createBlockStateDefinition(builder);
        builder.add(HAS_CROWN);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player user, InteractionHand hand, BlockHitResult hit) {
        // The client only reports success so the hand swings. Every check and side effect happens
        // on the server.
        if (world.isClientSide()) return ItemInteractionResult.SUCCESS;

        if (user instanceof ServerPlayer player) {
            // A crowned statue is already mid-summon, so further clicks fail until the queued task
            // replaces it with air.
            if (state.getValue(HAS_CROWN)) return ItemInteractionResult.FAIL;

            if (!ModPermissions.hasPermission(player, "lumymon.altar.use", true)) {
                this.sendMessageWithCooldown(player, "§cYou do not have permission to use the Calyrex Statue.");
                return ItemInteractionResult.FAIL;
            }

            // Either crown variant passes the check below, and isShiny later picks the fixed
            // command instead of a random roll.
            boolean isShiny = stack.is(ModItems.CALYREX_CROWN_SHINY);
            if (!stack.is(ModItems.CALYREX_CROWN) && !isShiny) {
                this.sendMessageWithCooldown(player, "§cThis statue requires the Crown of the King to be restored.");
                return ItemInteractionResult.FAIL;
            }

            if (isPokemonNearby(world, pos)) {
                player.displayClientMessage(Component.translatable("message.lumymon.pokemon_already_nearby", "Calyrex").withStyle(ChatFormatting.RED), true);
                return ItemInteractionResult.FAIL;
            }

            // Creative players keep their crown, and everyone else loses exactly one from the held
            // stack.
            if (!player.isCreative()) {
                stack.shrink(1);
            }

            // The flag is set before anything is scheduled, which closes the window in which a
            // second click could pass the HAS_CROWN check.
            world.setBlockAndUpdate(pos, state.setValue(HAS_CROWN, true));
            applyCalyrexEffects(player, (ServerLevel) world, pos);

            String command = isShiny
                    ? "calyrex shiny level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31"
                    : generatePokemonCommand();

            // This task is queued with delay 11, one step after the last effect task at 10, so the
            // blindness and message come before the Pokémon appears. The statue is then replaced
            // with air, so a statue summons once.
            SummonScheduler.scheduleTask(() -> {
                executeCommand(player, pos, command);
                world.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            }, 11);

            return ItemInteractionResult.CONSUME;
        }
        return ItemInteractionResult.FAIL;
    }

    private void applyCalyrexEffects(ServerPlayer player, ServerLevel world, BlockPos pos) {
        // Three staged tasks at delays 0, 5 and 10 play a charge sound, then a summoning sound,
        // then the bell together with particles, blindness and the chat message.
        SummonScheduler.scheduleTask(() -> {
            world.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 6.0F, 0.8F);
        }, 0);

        SummonScheduler.scheduleTask(() -> {
            world.playSound(null, pos, SoundEvents.EVOKER_PREPARE_SUMMON, SoundSource.PLAYERS, 10.0F, 1.0F);
        }, 5);

        SummonScheduler.scheduleTask(() -> {
            world.playSound(null, pos, SoundEvents.BELL_BLOCK, SoundSource.MASTER, 7.0F, 1.0F);
            world.sendParticles(ParticleTypes.REVERSE_PORTAL, pos.getX() + 0.5D, pos.getY() + 1.5D, pos.getZ() + 0.5D, 150, 0.5D, 0.5D, 0.5D, 0.1D);
            // Blindness lasts 60 ticks at amplifier 1, with the ambient and visible flags both off
            // so no effect particles show.
            player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
            player.displayClientMessage(Component.translatable("message.lumymon.calyrex_summoned").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false);
        }, 10);
    }

    @Override
    protected void applyEffects(ServerPlayer player, ServerLevel world, BlockPos anchorPos) {
        // Handled in useItemOn
    }

    @Override
    protected String generatePokemonCommand() {
        Random random = new Random();
        // r is uniform over 1 to 100, so the bands give 50% plain, 20% three perfect IVs, 15%
        // three including attack, 10% four and 5% all six. For example, r = 88 returns the four-IV
        // command.
        int r = random.nextInt(100) + 1;
        if (r <= 50) return "calyrex level=70";
        if (r <= 70) return "calyrex level=70 hp_iv=31 defence_iv=31 speed_iv=31";
        if (r <= 85) return "calyrex level=70 hp_iv=31 attack_iv=31 defence_iv=31";
        if (r <= 95) return "calyrex level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31";
        return "calyrex level=70 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
    }
}
