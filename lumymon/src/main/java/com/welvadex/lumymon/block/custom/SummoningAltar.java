/*
 * Turns a block into an altar that summons one of three legendary birds when a player uses it with
 * a matching feather item. The client side only chooses an interaction result from the held item;
 * the server side does the work. On the server, a roll from 1 to 100 picks one spawn command
 * string for the feather's bird, and the bird also decides the lift height, sounds and particles.
 * One feather is then used up, the player is lifted and given two effects, and sounds and
 * particles play. Last, the chosen command runs from the player's new, raised position.
 */
package com.welvadex.lumymon.block.custom;

import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.item.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;
import net.minecraft.server.MinecraftServer;

/**
 * Has no fields, so each use builds all its state in locals and uses by different players never
 * share anything.
 */
public class SummoningAltar extends class_2248 {
    public SummoningAltar(class_4970.class_2251 settings) {
        super(settings);
    }
    /**
     * Item-use hook called with the held stack, the hand and the hit result. The world's side
     * decides which half runs. On the server, the feather decides the command and the effect set,
     * and the player's type decides whether the lift, effects and command happen.
     */
    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 user, class_1268 hand, class_3965 hit) {
        // Client branch: it only picks a result and changes nothing, so every random roll and
        // world change happens once, on the server.
        if (world.method_8608()) {
            // A non-empty stack that is none of the three feathers gets one result. Any feather,
            // or an empty hand, gets the other.
            if (stack.method_7909() != ModItems.GLACIER_FEATHER && stack.method_7909() != ModItems.THUNDER_FEATHER &&
                    stack.method_7909() != ModItems.EMBER_FEATHER && !stack.method_7960()) {
                return class_9062.field_47731;
            } else {
                return class_9062.field_47728;
            }
        } else {
            // The roll is 1..100 inclusive. In each chain, every "<= n" test takes the numbers
            // above the band before it, so the bands are 20, 10, 10, 10, 10, 10, 10, 10, 5, 3, 1
            // and 1 numbers wide. That makes each one's chance in percent equal to its width.
            Random random = new Random();
            int randomNumber = random.nextInt(100) + 1;
            // These locals have no initial value. Each feather branch sets every one of them, and
            // the non-feather branch returns, which Java's definite-assignment rule needs before
            // the reads below.
            String pokespawnCommand;
            double teleportYOffset;
            // Vanilla Sounds
            class_3414 sound1, sound2, sound3, sound4;
            // Particles
            class_2394 particleType1, particleType2, particleType3;
            // Offsets
            double pokemonSpawnRelOffsetY, pokemonSpawnRelOffsetZ;

            // Check the item used on the altar
            if (stack.method_7909() == ModItems.GLACIER_FEATHER) {
                // If the item is Glacier Feather, spawn articuno
                if (randomNumber <= 20) {
                    // Caret coordinates are local to the command source's position and rotation,
                    // as ^left ^up ^forward. So here the bird appears 3 blocks up and 2 blocks
                    // forward of the raised player. Everything after the species name is handed to
                    // the spawn command unchanged.
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=50 aspect=legendary";
                } else if (randomNumber <= 30) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=50 hp_iv=25 defence_iv=25 special_defence_iv=25 aspect=legendary";
                } else if (randomNumber <= 40) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=50 special_attack_iv=25 special_defence_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 50) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=50 defence_iv=25 special_attack_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 60) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 70) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 80) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
                } else if (randomNumber <= 90) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=55 hp_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 95) {
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=55 hp_iv=31 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 98) {
                    // A roll of 96, 97 or 98 gives level 60 with all six IVs at 31 and a fixed
                    // nature.
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
                } else if (randomNumber == 99) {
                    // Only a roll of exactly 99 reaches this shiny level-60 variant. Unlike the
                    // bands above it, it has no aspect=legendary token.
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
                } else {
                    // Only a roll of 100 reaches this else. It gives a shiny at level 50 with four
                    // maxed IVs, again without the aspect token.
                    pokespawnCommand = "pokespawnat ^ ^3 ^2 articuno shiny level=50 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
                }
                // Added to the player's current Y. For example, a player standing at Y=70 ends at
                // Y=118 here, and at Y=122 with the ember feather's 52.
                teleportYOffset = 48;
                // Ordinary Vanilla Sounds for Articuno effect
                sound1 = class_3417.field_15081;
                sound2 = class_3417.field_14545;
                sound3 = class_3417.field_14550;
                sound4 = class_3417.field_14671;
                // Exclusive Articuno Particles
                particleType1 = class_2398.field_22246;
                particleType2 = class_2398.field_11204;
                particleType3 = class_2398.field_28479;
                // Articuno Spawn Offsets
                pokemonSpawnRelOffsetY = 1.0;
                // Only the particle center uses these two offsets. The spawn command carries its
                // own caret offsets, so the particles and the bird need not line up.
                pokemonSpawnRelOffsetZ = 3;
            } else if (stack.method_7909() == ModItems.THUNDER_FEATHER) {
                // If the item is Thunder Feather, spawn zapdos
                if (randomNumber <= 20) {
                    // Zapdos appears 2 blocks up and 4 blocks forward of the source.
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=50 aspect=legendary";
                } else if (randomNumber <= 30) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=50 hp_iv=25 defence_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 40) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=50 special_attack_iv=25 special_defence_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 50) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=50 hp_iv=25 special_attack_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 60) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 70) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=55 defence_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 80) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=55 hp_iv=31 defence_iv=31 special_defence_iv=31 aspect=legendary";
                } else if (randomNumber <= 90) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=55 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 95) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=55 hp_iv=31 special_attack_iv=31 defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 98) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
                } else if (randomNumber == 99) {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
                } else {
                    pokespawnCommand = "pokespawnat ^ ^2 ^4 zapdos shiny level=50 hp_iv=31 special_attack_iv=31 defence_iv=31 speed_iv=31";
                }
                teleportYOffset = 48;
                // Ordinary Vanilla Sounds for Zapdos effect
                sound1 = class_3417.field_14956;
                sound2 = class_3417.field_14865;
                sound3 = class_3417.field_14550;
                sound4 = class_3417.field_14671;
                // Exclusive Zapdos Particles
                particleType1 = class_2398.field_29644;
                particleType2 = class_2398.field_11204;
                particleType3 = class_2398.field_28479;
                // Zapdos Spawn Offsets
                pokemonSpawnRelOffsetY = 1.0;
                pokemonSpawnRelOffsetZ = 3;
            } else if (stack.method_7909() == ModItems.EMBER_FEATHER) {
                // If the item is Ember Feather, spawn moltres
                if (randomNumber <= 20) {
                    // Moltres appears 1 block up and 4 blocks forward of the source, with the lift
                    // set 4 blocks higher below.
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=50 aspect=legendary";
                } else if (randomNumber <= 30) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=50 hp_iv=25 defence_iv=25 special_defence_iv=25 aspect=legendary";
                } else if (randomNumber <= 40) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=50 special_attack_iv=25 special_defence_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 50) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=50 hp_iv=25 special_attack_iv=25 speed_iv=25 aspect=legendary";
                } else if (randomNumber <= 60) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=55 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 70) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=55 defence_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 80) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 aspect=legendary";
                } else if (randomNumber <= 90) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=55 hp_iv=31 special_attack_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 95) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=55 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 aspect=legendary";
                } else if (randomNumber <= 98) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid aspect=legendary";
                } else if (randomNumber == 99) {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres shiny level=60 hp_iv=31 attack_iv=31 defence_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31 nature=timid";
                } else {
                    pokespawnCommand = "pokespawnat ^ ^1 ^4 moltres shiny level=50 hp_iv=31 special_attack_iv=31 special_defence_iv=31 speed_iv=31";
                }
                // Moltres lifts the player 52 blocks, while the other two birds use 48.
                teleportYOffset = 52;
                // Ordinary Vanilla Sounds for Moltres effect
                sound1 = class_3417.field_14970;
                sound2 = class_3417.field_14803;
                sound3 = class_3417.field_14550;
                sound4 = class_3417.field_14671;
                // Exclusive Moltres Particles
                particleType1 = class_2398.field_11240;
                particleType2 = class_2398.field_11204;
                particleType3 = class_2398.field_28479;
                // Moltres Spawn Offsets
                pokemonSpawnRelOffsetY = 1.0;
                pokemonSpawnRelOffsetZ = 3;
            } else {
                // let the player know that they need a different item to summon a Pokemon here
                user.method_7353(class_2561.method_43470("§cThis altar requires a Legendary item to activate."), false);
                // The message goes out and the method returns before the stack is shrunk, so a
                // wrong item is kept.
                return class_9062.field_47731; // Exit early if the item isn't one of the three feathers
            }

            // All items have been handled, now remove the feather
            stack.method_7934(1); // Now we can safely remove the feather since it's handled above

            // Continue with the rest of the method (teleporting and spawning effects)
            if (user instanceof class_3222 serverPlayer) {
                // Teleport the player upwards
                serverPlayer.method_14251((class_3218) world, serverPlayer.method_23317(), serverPlayer.method_23318() + teleportYOffset, serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());

                // Apply effects to the player
                serverPlayer.method_6092(new class_1293(class_1294.field_38092, 80, 2, false, false, false));
                // The effect above lasts 80 ticks (4 s at 20 ticks per second) at amplifier 2.
                // This one lasts 60 ticks at amplifier 10. Both pass false for their three display
                // flags, and both are applied after the lift.
                serverPlayer.method_6092(new class_1293(class_1294.field_5909, 60, 10, false, false, false));

                // Calculate the new position after the teleport
                class_243 playerNewPos = serverPlayer.method_19538(); // Get the new player position after teleportation
                class_243 playerLookVec = serverPlayer.method_5720(); // Get the direction the player is facing

                // Calculate the position in front of the player based on the offset
                double spawnX = playerNewPos.field_1352 + (playerLookVec.field_1352 * pokemonSpawnRelOffsetZ);
                double spawnY = playerNewPos.field_1351 + pokemonSpawnRelOffsetY;
                double spawnZ = playerNewPos.field_1350 + (playerLookVec.field_1350 * pokemonSpawnRelOffsetZ);

                // Apply a sound at and near player teleport location
                if (sound1 != null) {
                    // The first argument is null, so no player is left out of hearing it. All four
                    // sounds play at the player's position, not the spawn point, with the same
                    // category, volume 10 and pitch 0.8, so they layer on top of each other.
                    world.method_43128(null, playerNewPos.field_1352, playerNewPos.field_1351, playerNewPos.field_1350, sound1, class_3419.field_15250, 10.0F, 0.8F);
                }
                if (sound2 != null) {
                    world.method_43128(null, playerNewPos.field_1352, playerNewPos.field_1351, playerNewPos.field_1350, sound2, class_3419.field_15250, 10.0F, 0.8F);
                }
                if (sound3 != null) {
                    world.method_43128(null, playerNewPos.field_1352, playerNewPos.field_1351, playerNewPos.field_1350, sound3, class_3419.field_15250, 10.0F, 0.8F);
                }
                if (sound4 != null) {
                    world.method_43128(null, playerNewPos.field_1352, playerNewPos.field_1351, playerNewPos.field_1350, sound4, class_3419.field_15250, 10.0F, 0.8F);
                }

                // Now spawn the effect around the new position
                if (world instanceof class_3218 serverWorld) { // Check if it's a ServerWorld
                    // Each call sends 5000 particles spread 5 blocks on each axis. The last
                    // argument is the speed. The center is one block above spawnY; in the example
                    // above that is Y=120. The three calls together send 15000 particles, with
                    // each type moving more slowly than the one before.
                    if (particleType1 != null) {
                        serverWorld.method_14199(
                                particleType1,
                                spawnX, spawnY + 1.0, spawnZ, // Spawn at the new player position relative to offset
                                5000, // particle count
                                5.0, 5.0, 5.0,
                                0.1
                        );
                    }
                    if (particleType2 != null) {
                        serverWorld.method_14199(
                                particleType2,
                                spawnX, spawnY + 1.0, spawnZ, // Spawn at the new player position relative to offset
                                5000, // particle count
                                5.0, 5.0, 5.0,
                                0.05
                        );
                    }
                    if (particleType3 != null) {
                        serverWorld.method_14199(
                                particleType3,
                                spawnX, spawnY + 1.0, spawnZ, // Spawn at the new player position relative to offset
                                5000, // particle count
                                5.0, 5.0, 5.0,
                                0.02
                        );
                    }
                }

                // Now execute the /pokespawnat command with relative positions
                MinecraftServer server = serverPlayer.method_5682();
                // With no server, the command is skipped, yet the feather is already spent and the
                // method still returns the server-player result below.
                if (server != null) {
                    // Create a new source for the Pokespawn Command:
                    class_2168 pokespawnSource = serverPlayer.method_5671()
                            .method_9208(playerNewPos) // Set your own position (the 'source' location)
                            .method_9216(serverPlayer.method_5802())
                            .method_9232(serverPlayer)
                            .method_9206(4); // Level 4 lets the spawn run whatever the player's own rights are
                    // The dispatcher first parses the string against the built source, then runs
                    // the parsed result. A CommandSyntaxException from either step lands in the
                    // catch, and the success message is skipped.
                    try {
                        // The source takes its position from playerNewPos and its rotation from
                        // the player. That is why the caret offsets in the command are measured
                        // from where the player now stands and faces.
                        server.method_3734().method_9235().execute(
                                server.method_3734().method_9235().parse(pokespawnCommand, pokespawnSource)
                        );
                        serverPlayer.method_7353(class_2561.method_43470("§aA Legendary Pokémon has been summoned!"), false);
                    } catch (CommandSyntaxException e) {
                        // The player sees the exception's message in chat. The log entry gets the
                        // full command string and the exception, so the roll that failed can be
                        // found.
                        serverPlayer.method_7353(class_2561.method_43470("§cError executing command: " + e.getMessage()), false);
                        LumyMon.LOGGER.error("Error executing pokespawn command: {}", pokespawnCommand, e);
                    }
                }
                // Returned for every server player who reaches this point, whether or not the
                // command ran or succeeded.
                return class_9062.field_47729;
            }
            // Reached only when the user is not a server player. By then one feather has already
            // been taken from the stack, with no lift, effects or spawn.
            return class_9062.field_47733;
        }
    }
}
