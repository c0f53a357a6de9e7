/*
 * Server tests for the handlers LumyMon registers, each on a fresh overworld with a newly named
 * player. setUp snapshots three config switches; restore puts them back and stops any battle the
 * player is in, so no state leaks into the next test. send passes a payload to the networking
 * receiver as if from the player and asserts it was handled, then ticks once so the handler's
 * effects show.
 */
package com.welvadex.lumymon;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket;
import com.cobblemon.mod.common.api.storage.pc.PCStore;
import com.welvadex.lumymon.config.LumyMonConfig;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The payloads, tick, respawn, item-use, block-use and entity-load handlers LumyMon registers. */
class LumyMonServerEventsTest {
    /**
     * Static, since JUnit builds a new instance per test; it gives each player a distinct name:
     * events0, events1 and so on.
     */
    static int players;

    ServerLevel level;
    ServerPlayer player;
    LumyMonConfig config;
    boolean remotePc, ghasts, creakings;

    @BeforeEach
    void setUp() {
        level = TestHost.freshOverworld();
        player = TestHost.player(level, "events" + players++);
        config = LumyMonConfig.INSTANCE;
        remotePc = config.remotePcEnabled;
        ghasts = config.ghastToGastly;
        creakings = config.creakingToTrevenant;
    }

    @AfterEach
    void restore() {
        config.remotePcEnabled = remotePc;
        config.ghastToGastly = ghasts;
        config.creakingToTrevenant = creakings;
        BattleRegistry.INSTANCE.stopBattle(player);
    }

    void send(CustomPacketPayload payload) {
        assertTrue(ServerPlayNetworking.receive(player, payload));
        TestHost.tick(1);
    }

    void mount(String species) {
        // Parses the species string into properties and builds the entity in this level at the
        // player's position.
        PokemonEntity mount = PokemonProperties.parse(species).createEntity(level);
        mount.setPos(player.getX(), player.getY(), player.getZ());
        level.addFreshEntity(mount);
        // Asserted so a refused ride fails here instead of in a later check.
        assertTrue(player.startRiding(mount));
    }

    static <T> T registerOnce(Registry<T> registry, String id, T value) {
        ResourceLocation key = ResourceLocation.parse(id);
        // Returns the existing entry when the id is already present, so a second test in the same
        // run reuses it instead of registering the id again.
        return registry.containsKey(key) ? registry.get(key) : Registry.register(registry, key, value);
    }

    @Test
    void openPcPayloadOpensThePlayersPcUnlessDisabledOrInBattle() {
        // First request is made with remote access off, the second during a battle; both must be
        // refused.
        config.remotePcEnabled = false;
        send(new LumyMon.OpenPcPayload());
        BattleRegistry.INSTANCE.startBattle(player);
        config.remotePcEnabled = true;
        send(new LumyMon.OpenPcPayload());
        List<String> told = player.receivedMessages.stream().map(Component::getString).toList();
        // Exactly one message per refusal, in that order.
        assertEquals(List.of("pc.lumymon.remote_access_disabled", "cobblemon.pc.inbattle"), told);
        // Neither refused request created a PC link.
        assertNull(PCLinkManager.INSTANCE.getLink(player.getUUID()));

        BattleRegistry.INSTANCE.stopBattle(player);
        send(new LumyMon.OpenPcPayload());
        PCStore pc = Cobblemon.INSTANCE.getStorage().getPC(player);
        // After the battle ends, the link points at the player's own PC.
        assertEquals(pc, PCLinkManager.INSTANCE.getLink(player.getUUID()).getPc());
        // Exactly one OpenPCPacket was sent, carrying that PC's id.
        assertEquals(List.of(pc.getUuid()), player.connection.sentPayloads().stream()
                .filter(p -> p instanceof OpenPCPacket).map(p -> ((OpenPCPacket) p).getStoreID()).toList());
        assertTrue(level.recordedSounds.stream().anyMatch(s -> s.startsWith("cobblemon:pc.on")));
    }

    @Test
    void ridingFireAndWaterTypesGivesTheirPerksEachTickAndDismountPayloadStopsRiding() {
        mount("charmander");
        // Set alight while riding a Fire type; one tick later the fire is out and fire resistance
        // is applied.
        player.igniteForSeconds(5);
        TestHost.tick(1);
        assertFalse(player.isOnFire());
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE));

        // Mounting a second Pokémon moves the player off the first one.
        mount("squirtle");
        // Air is set to 10 while riding a Water type; one tick refills it to the maximum.
        player.setAirSupply(10);
        TestHost.tick(1);
        assertEquals(player.getMaxAirSupply(), player.getAirSupply());

        send(new LumyMon.DismountPayload());
        assertNull(player.getVehicle());
    }

    @Test
    void aPlayerRespawningAsleepIsWoken() {
        player.startSleeping(new BlockPos(0, 64, 0));
        // Respawning through the player list must wake a sleeping player.
        TestHost.server().getPlayerList().respawn(player, false);
        assertFalse(player.isSleeping());
    }

    @Test
    void distortionPortalOnlyWorksInTheDistortionWorld() {
        // Registered under the other mod's id so the handler recognises the item.
        Item portal = registerOnce(BuiltInRegistries.ITEM, "legendarymonuments:distortion_portal", new Item(new Item.Properties()));
        ItemStack stack = new ItemStack(portal);
        player.setItemInHand(MAIN_HAND, stack);
        // Outside the distortion dimension, use fails with an action-bar message.
        assertEquals(InteractionResult.FAIL, player.gameMode.useItem(player, level, stack, MAIN_HAND));
        assertEquals("message.lumymon.distortion_portal_wrong_dimension", player.actionBarMessages.getFirst().getString());

        ServerLevel distortion = TestHost.freshLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("legendarymonuments:distortion_world")));
        player.teleportTo(distortion, 0, 64, 0, 0, 0);
        assertEquals(InteractionResult.PASS, player.gameMode.useItem(player, distortion, stack, MAIN_HAND));
        // Inside it the use passes and no second message is added.
        assertEquals(1, player.actionBarMessages.size());
    }

    @Test
    void trialKeysAreRefusedOnLegendaryMonumentsSpawners() {
        Block spawner = registerOnce(BuiltInRegistries.BLOCK, "legendarymonuments:legendary_spawner", new Block(BlockBehaviour.Properties.of()));
        BlockPos pos = new BlockPos(2, 64, 0);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        level.setBlockAndUpdate(pos, spawner.defaultBlockState());
        // Both trial key kinds are refused on that spawner.
        for (Item key : List.of(Items.TRIAL_KEY, Items.OMINOUS_TRIAL_KEY)) {
            player.setItemInHand(MAIN_HAND, new ItemStack(key));
            assertEquals(InteractionResult.FAIL, player.gameMode.useItemOn(player, level, player.getMainHandItem(), MAIN_HAND, hit));
        }
        level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        // The ominous key is still in hand from the loop; on stone the use is passed on.
        assertEquals(InteractionResult.PASS, player.gameMode.useItemOn(player, level, player.getMainHandItem(), MAIN_HAND, hit));
    }

    List<PokemonEntity> pokemon(String species) {
        // Live Pokémon within 64 blocks of the origin whose species name matches, ignoring case.
        return level.getEntitiesOfClass(PokemonEntity.class, new AABB(BlockPos.ZERO).inflate(64),
                p -> !p.isRemoved() && p.getPokemon().getSpecies().getName().equalsIgnoreCase(species));
    }

    Entity load(EntityType<?> type, double x) {
        // Adding the entity to the level is what fires the entity-load handler.
        Entity entity = type.create(level);
        entity.setPos(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    @Test
    void loadedHappyGhastsAndCreakingsBecomePokemonPerTheConfigSwitches() {
        config.ghastToGastly = false;
        config.creakingToTrevenant = false;
        // With both switches off, the loaded mobs are left alone.
        assertFalse(load(EntityType.HAPPY_GHAST, 0).isRemoved());
        assertFalse(load(EntityType.CREAKING, 10).isRemoved());

        config.ghastToGastly = true;
        config.creakingToTrevenant = true;
        Entity ghast = load(EntityType.HAPPY_GHAST, 0);
        PokemonEntity gastly = pokemon("gastly").getFirst();
        // A loaded ghast is removed and replaced at its position by a level 1 Gastly.
        assertTrue(ghast.isRemoved() && gastly.getPokemon().getLevel() == 1 && ghast.position().equals(gastly.position()));

        assertTrue(load(EntityType.CREAKING, 10).isRemoved());
        // A loaded Creaking becomes a level 50 Trevenant.
        assertEquals(50, pokemon("trevenant").getFirst().getPokemon().getLevel());
        assertTrue(load(EntityType.CREAKING, 20).isRemoved());
        // A second Creaking is still removed, yet the Trevenant count stays at one.
        assertEquals(1, pokemon("trevenant").size());
    }
}
