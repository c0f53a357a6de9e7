/*
 * Maps a champion reward type to a fixed Pokémon spec, builds a Cobblemon properties string from
 * it, creates the Pokémon and adds it to the player's party store, then reports the outcome to the
 * player. Unknown types are logged and give nothing, and creation failures are logged with the
 * full properties string.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.welvadex.lumymon.LumyMon;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ChampionRewardManager {

    /**
     * Generates and adds the reward Pokémon for the player based on the reward type.
     * @param player The player to whom the Pokémon will be given.
     * @param rewardType The type of reward to be delivered (e.g., "blue", "lance").
     */
    public static void giveReward(class_3222 player, String rewardType) {
        String species;
        int level;
        // Each optional fragment starts with a space so it can be appended directly; it stays
        // empty when the chosen case sets nothing.
        String extraProps = "";
        boolean isShiny = false;

        // Lower-casing makes matching case-insensitive, so "Lance" and "LANCE" both pick the
        // gyarados entry; a null rewardType would throw here, outside the try block.
        switch (rewardType.toLowerCase()) {
            case "blue":
                species = "eevee";
                level = 5;
                isShiny = true;
                break;
            case "lance":
                species = "gyarados";
                level = 30;
                isShiny = true;
                break;
            case "rocco":
                species = "beldum";
                level = 5;
                extraProps = " moves=takedown";
                break;
            case "camilla":
                species = "gible";
                level = 5;
                extraProps = " gender=female";
                break;
            // Returning here means no Pokémon is built and the player gets no message.
            default:
                LumyMon.LOGGER.warn("Attempted to give reward with unknown type: {} to player {}", rewardType, player.method_5477().getString());
                return;
        }

        String shinyProp = isShiny ? " shiny=yes" : "";
        String IVS = " hp_iv=22 attack_iv=22 defence_iv=22 special_attack_iv=22 special_defence_iv=22 speed_iv=22";
        // For "lance" this yields "gyarados shiny=yes level=30 hp_iv=22 ...", with single spaces
        // between tokens because every fragment begins with one.
        String props = species + shinyProp + " level=" + level + extraProps + IVS;

        try {
            Pokemon pokemon = PokemonProperties.Companion.parse(props, " ", "=").create();
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
            // The boolean only picks the wording of the second message; this method does nothing
            // else with it.
            boolean addedToParty = party.add(pokemon);

            String location = addedToParty ? "to your party!" : "to your PC!";
            player.method_7353(class_2561.method_43470("🏆 Congratulations, Champion! You received a " + species.toUpperCase() + "!")
                    .method_27692(class_124.field_1065), false);
            player.method_7353(class_2561.method_43470("The Pokémon was added " + location)
                    .method_27692(class_124.field_1054), false);

        } catch (Exception e) {
            // Any exception from parsing, creating, storage lookup or messaging lands here,
            // including one thrown after the Pokémon was already added.
            LumyMon.LOGGER.error("Failed to create reward Pokemon (Type: {} | Player: {}). Properties: {}",
                    rewardType, player.method_5477().getString(), props, e);
            player.method_7353(class_2561.method_43470("Reward creation error.").method_27692(class_124.field_1061), false);
        }
    }
}
