/*
 * Tests Rocket Armor and the Shadow Soul Stone, which toggle an aspect on one species when used on
 * a spawned Pokémon, and the two flutes, which play a note and start a cooldown. assertToggles
 * runs an item through its whole cycle: the aspect is added, a use during the cooldown is ignored,
 * a use after the cooldown removes it, and a use on another species is refused with an action-bar
 * message. Each test gets a fresh overworld and player from setUp.
 */
package com.welvadex.lumymon.item.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.welvadex.lumymon.TestHost;
import com.welvadex.lumymon.item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rocket Armor and Shadow Soul Stone, and the Temporal and Spatial flutes. */
class AspectItemsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "trainer");
    }

    private PokemonEntity spawn(String species) {
        // Parses the species string into properties, creates the entity in this level and adds it
        // at a fixed position.
        PokemonEntity entity = PokemonProperties.Companion.parse(species).createEntity(level);
        entity.setPos(1.5, 64, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    private void use(Item item, PokemonEntity target) {
        // A new stack on each use; the assertions show the cooldown still blocks a second use with
        // a fresh stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    private String lastActionBar() {
        return player.actionBarMessages.getLast().getString();
    }

    private void assertToggles(Item item, String species, String aspect, int cooldown, String refusal) {
        PokemonEntity target = spawn(species);
        use(item, target);
        assertTrue(target.getPokemon().getAspects().contains(aspect));
        use(item, target);
        assertTrue(target.getPokemon().getAspects().contains(aspect), "no toggle during the cooldown");
        // Waiting the full cooldown, 60 ticks for Rocket Armor and 100 for the stone, lets the
        // third use remove the aspect.
        TestHost.tick(cooldown);
        use(item, target);
        assertFalse(target.getPokemon().getAspects().contains(aspect));

        // After another cooldown a Pikachu is refused with the item's message and gains no forced
        // aspect.
        TestHost.tick(cooldown);
        PokemonEntity other = spawn("pikachu");
        use(item, other);
        assertEquals(refusal, lastActionBar());
        assertTrue(other.getPokemon().getForcedAspects().isEmpty());
    }

    @Test
    void rocketArmorAndShadowSoulStoneToggleTheirAspectOnTheirSpeciesOnly() {
        assertToggles(ModItems.ROCKET_ARMOR, "mewtwo", "armored", 60, "The Rocket Armor only works on Mewtwo");
        assertToggles(ModItems.SHADOW_SOUL_STONE, "lugia", "shadow", 100, "The Shadow Soul Stone only works on Lugia");
    }

    @Test
    void flutesPlayTheirNoteAndShowTheMessageWithACooldown() {
        for (Item flute : new Item[]{ModItems.TEMPORAL_FLUTE, ModItems.SPATIAL_FLUTE}) {
            ItemStack stack = new ItemStack(flute);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            // Cleared for each flute so the count below covers only this flute's uses.
            level.recordedSounds.clear();
            // The first use must report that it consumed the action.
            assertTrue(player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND).consumesAction());
            assertTrue(level.recordedSounds.stream().anyMatch(s -> s.startsWith("minecraft:block.note_block.flute@")));
            assertEquals("message.lumymon.flute_incomplete", lastActionBar());

            assertTrue(player.getCooldowns().isOnCooldown(flute));
            player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
            // Counted after the refused second use: the total is still 2, so the second use added
            // no sound.
            assertEquals(2, level.recordedSounds.size(), "no second note during the cooldown");
            // The cooldown is over within 30 ticks.
            TestHost.tick(30);
            assertFalse(player.getCooldowns().isOnCooldown(flute));
        }
    }
}
