/*
 * Creates a fixed reward Pokémon for a named champion, adds it to the player's party and tells the
 * player where it went. giveReward maps the reward type to a species, level and extra properties,
 * joins them with fixed IVs into a space-separated key=value string, then parses it and creates
 * the Pokémon. Any exception from creating it onward is logged and shown to the player as an error
 * message.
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

    public static void giveReward(class_3222 player, String rewardType) {
        String species;
        int level;
        boolean isShiny = false;
        String extraProps = "";

        // Matching ignores case. An unknown type logs a warning and returns before anything is
        // created, so the player gets no message.
        switch (rewardType.toLowerCase()) {
            case "blue" -> {
                species = "eevee";
                level = 5;
                isShiny = true;
            }
            case "lance" -> {
                species = "gyarados";
                level = 30;
                isShiny = true;
            }
            case "rocco" -> {
                species = "beldum";
                level = 5;
                extraProps = " moves=takedown";
            }
            case "camilla" -> {
                species = "gible";
                level = 5;
                extraProps = " gender=female";
            }
            default -> {
                LumyMon.LOGGER.warn("Attempted to give reward with unknown type: {} to player {}", rewardType, player.method_5477().getString());
                return;
            }
        }

        String shiny = isShiny ? " shiny=yes" : "";
        final String IVS = " hp_iv=22 attack_iv=22 defence_iv=22 special_attack_iv=22 special_defence_iv=22 speed_iv=22";
        // For example, "lance" gives "gyarados shiny=yes level=30" followed by the IV string. Each
        // optional part carries its own leading space, so an empty part adds nothing.
        String props = species + shiny + " level=" + level + extraProps + IVS;

        try {
            Pokemon pokemon = PokemonProperties.Companion.parse(props, " ", "=").create();
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
            // The party is counted before add, so six existing members means full and the PC
            // message is chosen.
            int amount = 0;
            for (Pokemon ignored : party) {
                amount++;
            }

            // A full party means the reward goes to the PC instead
            boolean isPartyFull = amount >= 6;

            party.add(pokemon);

            // The species is uppercased for display, so "gible" shows as "GIBLE".
            player.method_7353(
                    class_2561.method_43469("lumymon.reward.congratulations", species.toUpperCase())
                            .method_27692(class_124.field_1065),
                    false
            );

            String locationKey = isPartyFull ? "lumymon.reward.location.pc" : "lumymon.reward.location.party";
            player.method_7353(
                    class_2561.method_43471(locationKey)
                            .method_27692(class_124.field_1054),
                    false
            );
        } catch (Exception e) {
            // props is built before the try, so the exact string that failed can be logged here.
            LumyMon.LOGGER.error("Failed to create reward Pokemon (Type: {} | Player: {}). Properties: {}", rewardType, player.method_5477().getString(), props, e);
            player.method_7353(class_2561.method_43471("lumymon.reward.error").method_27692(class_124.field_1061), false);
        }
    }
}
