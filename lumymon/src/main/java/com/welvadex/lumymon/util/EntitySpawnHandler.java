/*
 * Replaces certain vanilla mobs with Cobblemon Pokemon when they load into a server level, each
 * swap switched on by a config flag. The load callback checks the entity's registry id.
 * transformToPokemon then spawns the new Pokemon at the same spot, rolls a shiny chance and
 * discards the original. For creakings, a Trevenant already inside the search box means the
 * creaking is discarded with no replacement.
 */
package com.welvadex.lumymon.util;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.config.LumyMonConfig;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntitySpawnHandler {
    public static void register() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!(world instanceof ServerLevel serverWorld)) return;

            ResourceLocation entityId = EntityType.getKey(entity.getType());

            // The flags are read on every load event, so a config change takes effect without
            // registering again.
            if (LumyMonConfig.INSTANCE.ghastToGastly) {
                if (entityId.equals(ResourceLocation.fromNamespaceAndPath("minecraft", "happy_ghast"))) {

                    transformToPokemon(serverWorld, entity, "gastly", 1, 0.03);
                }
            }

            if (LumyMonConfig.INSTANCE.creakingToTrevenant) {
                if (entityId.equals(ResourceLocation.fromNamespaceAndPath("minecraft", "creaking"))) {
                    // The box is the creaking's bounding box grown by 32 blocks on every side.
                    AABB searchBox = entity.getBoundingBox().inflate(32.0);

                    List<PokemonEntity> nearbyPokemon = serverWorld.getEntitiesOfClass(PokemonEntity.class, searchBox, p -> p.getPokemon().getSpecies().getName().equalsIgnoreCase("trevenant"));

                    // Only one Trevenant per area; extra creakings are removed
                    if (nearbyPokemon.isEmpty()) {
                        transformToPokemon(serverWorld, entity, "trevenant", 50, 0.01);
                    } else {
                        entity.discard();
                    }
                }
            }
        });
    }

    private static void transformToPokemon(ServerLevel world, Entity original, String pokemonName, int level, double shinyChance) {
        Species species = PokemonSpecies.getByName(pokemonName);
        // If the species name is not found, nothing happens and the original mob stays.
        if (species != null) {
            Vec3 pos = original.position();

            world.sendParticles(ParticleTypes.LARGE_SMOKE, pos.x, pos.y + 1.0, pos.z, 20, 0.3, 0.5, 0.3, 0.05);

            Pokemon pokemon = species.create(level);
            pokemon.sendOut(world, pos, null, (spawned) -> {
                // The roll runs in the callback passed to sendOut, once the spawned entity exists;
                // 0.03 gives Gastly a 3 percent chance and 0.01 gives Trevenant 1 percent.
                if (Math.random() < shinyChance) {
                    spawned.getPokemon().setShiny(true);
                }
                return null;
            });

            original.discard();

            LumyMon.LOGGER.info("LumyMon: Trasformato {} in {}!", original.getType().getDescription().getString(), pokemonName);
        }
    }
}
