package com.welvadex.lumymon;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Boots the stand-in server once per JVM, the way its main does (the loader runs the mod's entrypoint),
 * and gives each test a fresh level and player.
 */
public final class TestHost {
    private static MinecraftServer server;
    private static String bootLog;
    private static Minecraft client;

    private TestHost() {}

    /**
     * Boots lazily, once per JVM, under the class lock. Every later call returns the same server,
     * so the mod's registrations run only once.
     */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            PrintStream err = System.err;
            // Every byte still reaches the real stderr and is also copied into log. The autoflush
            // stream is what the banner check reads from.
            System.setErr(new PrintStream(new TeeStream(err, log), true));
            try {
                // The test JVM is an integrated client (fabric.side=client): its server runs in a client environment.
                FabricLoaderImpl.setEnvironment(EnvType.CLIENT);
                // Vanilla bootstrap must come before the loader runs the mod entrypoint, so the
                // mod registers into filled built-in registries. The server is made only after
                // both.
                Bootstrap.bootStrap();
                FabricLoaderImpl.startMain();
                server = new MinecraftServer();
                server.initServer();
            } finally {
                // Restored in finally, so a failed boot does not leave stderr redirected for the
                // remaining tests.
                System.setErr(err);
            }
            // Set only on the booting call; it uses the platform default charset.
            bootLog = log.toString();
        }
        return server;
    }

    /** What the mod logged while the server booted. */
    public static String bootLog() {
        // Boots first so bootLog is filled even when no test has asked for the server yet.
        server();
        return bootLog;
    }

    /** A new, empty level in place of the dimension's level. */
    public static ServerLevel freshLevel(ResourceKey<Level> dimension) {
        // Each call adds a new level for the dimension, so blocks and entities left by an earlier
        // test are not in it.
        ServerLevel level = new ServerLevel(server(), dimension);
        server().addLevel(level);
        return level;
    }

    public static ServerLevel freshOverworld() {
        return freshLevel(Level.OVERWORLD);
    }

    /** A player who joined the server, standing in the level. */
    public static ServerPlayer player(ServerLevel level, String name) {
        // A player with the same name is removed first, so reusing a name gives one fresh player
        // rather than two list entries.
        ServerPlayer old = server().getPlayerList().getPlayerByName(name);
        if (old != null) server().getPlayerList().remove(old);
        ServerPlayer player = new ServerPlayer(server(), level, name);
        server().getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** The client (in the loader's game folder) playing on the server; the loader ran the client entrypoints once. */
    public static synchronized Minecraft client() {
        if (client == null) {
            // Made once, in the loader's game folder. The server is attached before startClient so
            // the client entrypoints run with it in place.
            client = new Minecraft(FabricLoaderImpl.INSTANCE.getGameDir().toFile());
            client.setSingleplayerServer(server());
            FabricLoaderImpl.startClient();
        }
        return client;
    }

    /** The client's player for {@code player}, in a new client copy of its dimension (empty: a test puts what the client sees). */
    public static LocalPlayer clientPlayer(ServerPlayer player) {
        Minecraft mc = client();
        // A new ClientLevel on every call drops whatever an earlier test put on the client side.
        mc.level = new ClientLevel(player.level().dimension());
        mc.player = new LocalPlayer(mc, mc.level, player.getName().getString());
        mc.player.setPos(player.getX(), player.getY(), player.getZ());
        return mc.player;
    }

    /** Leaves the client with no level, player, screen or target. */
    public static void leaveClient() {
        Minecraft mc = client();
        mc.level = null;
        mc.player = null;
        mc.screen = null;
        mc.hitResult = null;
    }

    public static void tick(int ticks) {
        // A count of zero or less ticks nothing.
        for (int i = 0; i < ticks; i++) server().tickServer();
    }

    /** The player right-clicks the face of the block at pos with inHand in the main hand. */
    public static InteractionResult click(ServerPlayer player, BlockPos pos, Direction face, ItemStack inHand) {
        player.setItemInHand(InteractionHand.MAIN_HAND, inHand);
        // The hit point is on the clicked face: the block centre plus half a block along the face
        // normal. For pos (0,64,0) and UP this gives (0.5,65,0.5).
        Vec3 at = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        return player.gameMode.useItemOn(player, player.serverLevel(), inHand, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    /** The species of the Pokémon standing within two blocks of pos. */
    public static List<String> pokemonNear(ServerLevel level, BlockPos pos) {
        // inflate(2) grows the unit box of pos by 2 on every side, from pos-2 to pos+3, and takes
        // any Pokémon whose box meets it.
        return level.getEntitiesOfClass(PokemonEntity.class, new AABB(pos).inflate(2), e -> true).stream()
                .map(e -> e.getPokemon().getSpecies().getName()).toList();
    }

    /** An item of another mod (e.g. mega_showdown) this host lacks: a plain item under its id, registered once. */
    public static Item foreignItem(String namespace, String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        // Registered only when absent, so repeated calls across tests return the same item.
        if (!BuiltInRegistries.ITEM.containsKey(id)) Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties()));
        return BuiltInRegistries.ITEM.get(id);
    }

    /** A bed facing north with its foot at foot, on a stone floor; returns the head. */
    public static BlockPos bed(ServerLevel level, BlockPos foot) {
        // The stone floor, one block below the foot, is 3 wide (x -1..1) and 4 long (z -2..1).
        // That covers the head at z-1 with one block to spare on each end.
        for (int x = -1; x <= 1; x++) for (int z = -2; z <= 1; z++) level.setBlock(foot.offset(x, -1, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(foot, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
        // The head is one block north of the foot, and both halves face north.
        level.setBlock(foot.north(), Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH).setValue(BedBlock.PART, BedPart.HEAD), Block.UPDATE_ALL);
        return foot.north();
    }

    /** Ticks the server at 20 ticks a second for the given wall-clock time (for handlers timed by the clock). */
    public static void tickFor(long millis) throws InterruptedException {
        // Bounded by wall-clock time, so the tick count depends on how long each tick takes. It is
        // at most about millis / 50.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            server().tickServer();
            Thread.sleep(50);
        }
    }

    /**
     * Only the single-byte write is overridden, so bulk writes go byte by byte, to first before
     * second. flush keeps the default.
     */
    private static final class TeeStream extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        TeeStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }
    }
}
