/*
 * Implements a glinting item that toggles the armored aspect on a Mewtwo Pokémon entity it is used
 * on. The toggle runs only on the server. It copies the Pokémon's forced aspects, adds or removes
 * the aspect, writes the set back and recomputes aspects. It then starts a 60-tick cooldown, plays
 * equip or removal effects and reports the new state on the action bar. Other species get a
 * refusal, and non-Pokémon entities pass through.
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

public class RocketArmor extends Item {

    private static final String ARMORED_ASPECT = "armored";
    private static final String TARGET_SPECIES_NAME = "mewtwo";

    public RocketArmor(Properties settings) {
        super(settings);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always true, so the item always shows the enchantment glint.
        return true;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        // Tested before the side check so both client and server refuse the interaction while the
        // cooldown runs.
        if (user.getCooldowns().isOnCooldown(this)) return InteractionResult.FAIL;
        if (user.level().isClientSide) return InteractionResult.PASS;

        if (entity instanceof PokemonEntity pokemonEntity) {
            Pokemon pokemon = pokemonEntity.getPokemon();

            String speciesName = pokemon.getSpecies().getName();
            String speciesNameLowerCase = speciesName.toLowerCase();

            // Suffix match on the lowercased name: Mewtwo becomes mewtwo and passes, as does any
            // name ending in mewtwo; a refusal starts no cooldown.
            if (!speciesNameLowerCase.endsWith(TARGET_SPECIES_NAME)) {
                user.displayClientMessage(
                        Component.literal("The ").withStyle(ChatFormatting.RED)
                                .append(Component.literal("Rocket Armor").withStyle(ChatFormatting.DARK_PURPLE))
                                .append(Component.literal(" only works on Mewtwo")),
                        true
                );
                return InteractionResult.FAIL;
            }

            // A new HashSet is edited and then stored with setForcedAspects; updateAspects is
            // called only after the new set is in place.
            Set<String> forcedAspects = new HashSet<>(pokemon.getForcedAspects());
            boolean isArmoredCurrently = forcedAspects.contains(ARMORED_ASPECT);
            Component statusMessage;

            // Present means remove and absent means add, so each successful use flips the armored
            // state.
            if (isArmoredCurrently) {
                forcedAspects.remove(ARMORED_ASPECT);
                statusMessage = Component.literal("Armor Removed!").withStyle(ChatFormatting.AQUA);
            } else {
                forcedAspects.add(ARMORED_ASPECT);
                statusMessage = Component.literal("Rocket Armor equipped!").withStyle(ChatFormatting.DARK_PURPLE);
            }

            pokemon.setForcedAspects(forcedAspects);
            pokemon.updateAspects();

            if (!user.level().isClientSide) {
                ServerLevel serverWorld = (ServerLevel) user.level();
                // 60 ticks is 3 seconds at 20 ticks per second; only successful toggles reach
                // this.
                user.getCooldowns().addCooldown(this, 60);

                // isArmoredCurrently holds the state from before the toggle, so false here means
                // the armor was just equipped.
                if (!isArmoredCurrently) {
                    serverWorld.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 120, 0.6, 0.6, 0.6, 0.2);
                    serverWorld.sendParticles(ParticleTypes.CRIT,
                            entity.getX(), entity.getY() + 1.5, entity.getZ(), 240, 0.5, 0.7, 0.5, 0.1);

                    serverWorld.playSound(null, entity.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.8F, 1.4F);
                    serverWorld.playSound(null, entity.blockPosition(), SoundEvents.SMITHING_TABLE_USE, SoundSource.PLAYERS, 0.8F, 0.9F);
                } else {
                    serverWorld.sendParticles(ParticleTypes.CLOUD,
                            entity.getX(), entity.getY() + 1.2, entity.getZ(), 120, 0.6, 0.4, 0.6, 0.02);

                    serverWorld.playSound(null, entity.blockPosition(), SoundEvents.ARMOR_EQUIP_IRON.value(), SoundSource.PLAYERS, 1.3F, 0.7F);
                }
            }

            user.displayClientMessage(statusMessage, true);
            return InteractionResult.SUCCESS;
        }
        // Targets that are not Pokémon return PASS, leaving the interaction to other handling.
        return InteractionResult.PASS;
    }
}
