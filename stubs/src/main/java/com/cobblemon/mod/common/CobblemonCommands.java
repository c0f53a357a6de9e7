// Stand-in for Cobblemon: Cobblemon's commands used here. Host call: CobblemonCommands.register(dispatcher), made
// by the server when it builds its commands (next to Fabric's CommandRegistrationCallback).
//   pokespawnat <x> <y> <z> <properties>  — spawns the described Pokémon in the source's level. Coordinates are
//     absolute numbers (a whole x or z is centred on the block, +0.5), ~ (relative to the source position) or
//     ^ (local: left, up, forwards from the source's rotation; all three or none).
//   stopbattle <player>                   — ends that player's battle.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public final class CobblemonCommands {
    private CobblemonCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("pokespawnat")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("arguments", StringArgumentType.greedyString())
                        .executes(context -> spawnAt(context.getSource(), StringArgumentType.getString(context, "arguments")))));

        dispatcher.register(Commands.literal("stopbattle")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(context -> {
                            ServerPlayer player = EntityArgument.getPlayer(context, "player");
                            if (!BattleRegistry.INSTANCE.stopBattle(player)) {
                                context.getSource().sendFailure(Component.literal(player.getName().getString() + " is not in a battle."));
                                return 0;
                            }
                            context.getSource().sendSuccess(() -> Component.literal("Stopped the battle of " + player.getName().getString() + "."), true);
                            return 1;
                        })));
    }

    private static int spawnAt(CommandSourceStack source, String arguments) {
        String[] parts = arguments.trim().split("\\s+", 4);
        if (parts.length < 4) {
            source.sendFailure(Component.literal("Usage: pokespawnat <x> <y> <z> <properties>"));
            return 0;
        }
        Vec3 pos;
        try {
            pos = position(source, parts[0], parts[1], parts[2]);
        } catch (IllegalArgumentException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
        PokemonProperties properties = PokemonProperties.Companion.parse(parts[3]);
        if (properties.getSpecies() == null || PokemonSpecies.getByName(properties.getSpecies()) == null) {
            source.sendFailure(Component.literal("Unknown species in '" + parts[3] + "'"));
            return 0;
        }
        ServerLevel level = source.getLevel();
        PokemonEntity entity = properties.createEntity(level);
        entity.setPos(pos.x, pos.y, pos.z);
        level.addFreshEntity(entity);
        return 1;
    }

    static Vec3 position(CommandSourceStack source, String xs, String ys, String zs) {
        Vec3 origin = source.getPosition();
        boolean local = xs.startsWith("^");
        if (local != ys.startsWith("^") || local != zs.startsWith("^")) {
            throw new IllegalArgumentException("Cannot mix world & local coordinates (everything must either use ^ or not)");
        }
        if (local) {
            Vec2 rotation = source.getRotation();
            double left = offset(xs.substring(1)), up = offset(ys.substring(1)), forwards = offset(zs.substring(1));
            double yaw = Math.toRadians(rotation.y), pitch = Math.toRadians(rotation.x);
            // forwards: where the source looks; up: the same direction turned 90 degrees upwards; left = up x forwards
            double fx = -Math.sin(yaw) * Math.cos(pitch), fy = -Math.sin(pitch), fz = Math.cos(yaw) * Math.cos(pitch);
            double upPitch = pitch - Math.PI / 2;
            double ux = -Math.sin(yaw) * Math.cos(upPitch), uy = -Math.sin(upPitch), uz = Math.cos(yaw) * Math.cos(upPitch);
            double lx = uy * fz - uz * fy, ly = uz * fx - ux * fz, lz = ux * fy - uy * fx;
            return new Vec3(origin.x + lx * left + ux * up + fx * forwards,
                    origin.y + ly * left + uy * up + fy * forwards,
                    origin.z + lz * left + uz * up + fz * forwards);
        }
        return new Vec3(world(xs, origin.x, true), world(ys, origin.y, false), world(zs, origin.z, true));
    }

    private static double world(String s, double origin, boolean centre) {
        if (s.startsWith("~")) return origin + offset(s.substring(1));
        double v = number(s);
        return centre && !s.contains(".") ? v + 0.5 : v;
    }

    private static double offset(String s) {
        return s.isEmpty() ? 0.0 : number(s);
    }

    /**
     * Double.parseDouble also accepts forms such as 1e3, NaN or Infinity. Minecraft's own
     * coordinate arguments reject these, since they read only digits, '.' and '-'.
     */
    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a coordinate, got '" + s + "'");
        }
    }
}
