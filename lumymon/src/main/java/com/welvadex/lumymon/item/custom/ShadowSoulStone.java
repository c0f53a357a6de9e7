/*
 * Toggles the shadow aspect on a Lugia Pokémon entity when the player uses this glinting item on
 * it. The work is done only on the server: the Pokémon's forced aspects are copied into a new set,
 * the aspect is flipped, and the set is written back before aspects are recomputed. A successful
 * toggle then sets a 100-tick cooldown, plays dark or cleansing particles and sounds, and shows
 * the new state on the action bar. Other species are refused with a message, and non-Pokémon
 * entities pass.
 */
package com.welvadex.lumymon.item.custom;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ShadowSoulStone extends Item {

    private static final String SHADOW_ASPECT = "shadow";
    private static final String TARGET_SPECIES_NAME = "lugia";

    public ShadowSoulStone(Properties settings) {
        super(settings);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always true, so the stone always shows the enchantment glint.
        return true;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        // Checked ahead of the side test so the client also refuses while the cooldown is active.
        if (user.getCooldowns().isOnCooldown(this)) return InteractionResult.FAIL;
        if (user.level().isClientSide) return InteractionResult.PASS;

        if (entity instanceof PokemonEntity pokemonEntity) {
            Pokemon pokemon = pokemonEntity.getPokemon();

            String speciesName = pokemon.getSpecies().getName();
            String speciesNameLowerCase = speciesName.toLowerCase();

            // The lowercased species name must end with lugia: Lugia passes, and so does any
            // species whose name ends in lugia; refusals set no cooldown.
            if (!speciesNameLowerCase.endsWith(TARGET_SPECIES_NAME)) {
                user.displayClientMessage(
                        Component.literal("The ").withStyle(ChatFormatting.RED)
                                .append(Component.literal("Shadow Soul Stone").withStyle(ChatFormatting.DARK_PURPLE))
                                .append(Component.literal(" only works on Lugia")),
                        true
                );
                return InteractionResult.FAIL;
            }

            // The copy is edited and then stored through setForcedAspects, followed by
            // updateAspects, so the Pokémon's aspects are recomputed from the stored set.
            Set<String> forcedAspects = new HashSet<>(pokemon.getForcedAspects());
            boolean isShadowCurrently = forcedAspects.contains(SHADOW_ASPECT);
            Component statusMessage;

            // Each successful use flips the state: an existing shadow aspect is removed, a missing
            // one is added.
            if (isShadowCurrently) {
                forcedAspects.remove(SHADOW_ASPECT);
                statusMessage = Component.literal("Lugia reverted to normal").withStyle(ChatFormatting.AQUA);
            } else {
                forcedAspects.add(SHADOW_ASPECT);
                statusMessage = Component.literal("Shadow Form Activated!").withStyle(ChatFormatting.DARK_PURPLE);
            }

            pokemon.setForcedAspects(forcedAspects);
            pokemon.updateAspects();

            if (!user.level().isClientSide) {
                ServerLevel serverWorld = (ServerLevel) user.level();
                // 100 ticks is 5 seconds at 20 ticks per second; refusals and non-Pokémon targets
                // never reach it.
                user.getCooldowns().addCooldown(this, 100);

                // isShadowCurrently is the state before the flip, so false here means shadow form
                // was just applied and the dark effects play.
                if (!isShadowCurrently) {
                    serverWorld.sendParticles(ParticleTypes.DRAGON_BREATH,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 750, 0.6, 0.6, 0.6, 0.15);
                    serverWorld.sendParticles(ParticleTypes.LARGE_SMOKE,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 50, 0.8, 1.2, 0.8, 0.02);
                    serverWorld.sendParticles(ParticleTypes.PORTAL,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 900, 0.5, 0.5, 0.5, 0.05);

                    serverWorld.playSound(null, entity.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.2F, 0.5F);
                } else {
                    // Reverting plays the lighter effects: instant-effect and flash particles and
                    // a level-up sound.
                    serverWorld.sendParticles(ParticleTypes.INSTANT_EFFECT,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 600, 0.7, 0.7, 0.7, 0.05);
                    serverWorld.sendParticles(ParticleTypes.FLASH,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 50, 0.5, 0.5, 0.5, 0.0);

                    serverWorld.playSound(null, entity.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.7F, 1.2F);
                }
            }

            user.displayClientMessage(statusMessage, true);
            return InteractionResult.SUCCESS;
        }
        // Targets that are not Pokémon return PASS, leaving the interaction to other handling.
        return InteractionResult.PASS;
    }
}
