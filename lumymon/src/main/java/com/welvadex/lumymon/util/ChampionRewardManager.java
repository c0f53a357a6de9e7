/*
 * Turns a reward name into a Cobblemon properties string, creates that Pokemon and adds it to the
 * player's party store, then tells the player where it went. The name is matched
 * case-insensitively against four fixed rewards; an unknown name is only logged and the player
 * sees nothing. Any exception while parsing, creating or adding is logged with the full properties
 * string, and the player gets an error message.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.LumyMon;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ChampionRewardManager {

    public static void giveReward(ServerPlayer player, String rewardType) {

        int level = 5;
        boolean isShiny = false;

        String species;
        String extraProps = "";

        // Each case sets the species and may change the level from its default of 5, the shiny
        // flag or the extra properties, and each extra starts with a space.
        switch (rewardType.toLowerCase()) {


            case "blue":
                species = "eevee";
                isShiny = true;
                break;

            case "rocco":
                species = "beldum";

                extraProps = " moves=takedown";
                break;

            case "camilla":
                species = "gible";

                extraProps = " gender=female";
                break;

            case "lance":
                species = "gyarados";
                level = 30;
                isShiny = true;
                break;

            default:
                LumyMon.LOGGER.warn("Attempted to give reward with unknown type: {} to player {}", rewardType, player.getName().getString());
                return;
        }

        String shinyProp = isShiny ? " shiny=yes" : "";
        String IVS = " hp_iv=22 attack_iv=22 defence_iv=22 special_attack_iv=22 special_defence_iv=22 speed_iv=22";

        // Example: "lance" builds "gyarados shiny=yes level=30" followed by the six IV entries at
        // 22; "rocco" builds "beldum level=5 moves=takedown" and then the IVs.
        String props = species + shinyProp + " level=" + level + extraProps + IVS;

        try {

            Pokemon pokemon = PokemonProperties.Companion.parse(props).create();

            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);

            // Slots are counted before add is called, because after adding, the count would
            // include the reward itself.
            int occupiedSlots = 0;
            for (Pokemon p : party) {
                if (p != null) {
                    occupiedSlots++;
                }
            }

            // A full party means the reward ends up in the PC
            boolean isPartyFull = occupiedSlots >= 6;

            party.add(pokemon);

            player.displayClientMessage(
                    Component.translatable("reward.lumymon.congratulations", species.toUpperCase())
                            .withStyle(ChatFormatting.GOLD),
                    false
            );

            String locationKey = isPartyFull ? "reward.lumymon.location.pc" : "reward.lumymon.location.party";
            player.displayClientMessage(
                    Component.translatable(locationKey)
                            .withStyle(ChatFormatting.YELLOW),
                    false
            );


        } catch (Exception e) {
            LumyMon.LOGGER.error("Failed to create reward Pokemon (Type: {} | Player: {}). Properties: {}",
                    rewardType, player.getName().getString(), props, e);

            player.displayClientMessage(Component.translatable("reward.lumymon.error").withStyle(ChatFormatting.RED), false);
        }
    }
}
