// Stand-in for Minecraft 1.21.1 (Mojang names): a player on the server: connection, game mode, respawn point, advancements, menus.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;
import java.util.OptionalInt;
import java.util.Set;
import net.fabricmc.fabric.impl.networking.ClientDelivery;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Unit;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode;
    @Nullable private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private float respawnAngle;
    private boolean respawnForced;
    private int containerCounter;

    /**
     * Stand-in constructor (the real one takes a GameProfile and client information): a survival player named
     * {@code name} standing at the level's shared spawn. It is not yet in the level or the player list
     * (PlayerList.placeNewPlayer does that, and gives it a connection).
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        // Unlike the game, whose constructor takes a GameProfile and client information, this one
        // takes only a name.
        super(level, level.getSharedSpawnPos(), 0.0F, name);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override public MinecraftServer getServer() { return server; }

    public PlayerAdvancements getAdvancements() { return server.getPlayerList().getPlayerAdvancements(this); }

    // --- game mode ---

    @Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    /** Changes the game mode (and the abilities that go with it); false if it was already that mode. */
    public boolean setGameMode(GameType type) {
        if (!gameMode.changeGameModeForPlayer(type)) return false;
        abilities.instabuild = type == GameType.CREATIVE;
        abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        abilities.invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        abilities.mayBuild = type == GameType.SURVIVAL || type == GameType.CREATIVE;
        if (!abilities.mayfly) abilities.flying = false;
        return true;
    }

    // --- permissions and messages ---

    @Override
    public int getPermissionLevel() {
        return server.getPlayerList().isOp(this) ? server.getOperatorUserPermissionLevel() : 0;
    }

    /** Chat message from the server; recorded in receivedMessages. */
    @Override
    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean overlay) { displayClientMessage(message, overlay); }

    // --- respawn point ---

    @Nullable public BlockPos getRespawnPosition() { return respawnPosition; }
    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }
    public float getRespawnAngle() { return respawnAngle; }

    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.respawnPosition = null;
            this.respawnDimension = Level.OVERWORLD;
            this.respawnAngle = 0.0F;
            this.respawnForced = false;
            return;
        }
        boolean same = pos.equals(respawnPosition) && dimension.equals(respawnDimension);
        if (sendMessage && !same) sendSystemMessage(Component.translatable("block.minecraft.set_spawn"));
        this.respawnPosition = pos;
        this.respawnDimension = dimension;
        this.respawnAngle = angle;
        this.respawnForced = forced;
    }

    // --- teleporting ---

    /** Moves the player to (x, y, z) in the level, switching levels when it is another one. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        teleportTo(level, x, y, z, RelativeMovement.none(), yRot, xRot);
    }

    @Override
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        if (isSleeping()) stopSleepInBed(true, true);
        boolean result = super.teleportTo(level, x, y, z, relative, yRot, xRot);
        gameMode.setLevel(level);
        return result;
    }

    /** Leaves the old level (unload event) and joins the new one (load event), as a dimension change does. */
    @Override
    protected void changeLevel(Level target) {
        if (level() instanceof ServerLevel old) old.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        if (target instanceof ServerLevel sl) sl.addDuringTeleport(this);
        else target.addFreshEntity(this);
    }

    @Override
    public void teleportTo(double x, double y, double z) {
        if (isSleeping()) stopSleepInBed(true, true);
        moveTo(x, y, z);
    }

    // --- menus ---

    public void nextContainerCounter() { containerCounter = containerCounter % 100 + 1; }

    /** Opens the provider's menu (closing any open one); the menu becomes containerMenu. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        this.containerMenu = menu;
        ClientDelivery.openScreen(this, menu, provider);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() { doCloseContainer(); }

    // --- sleeping ---

    /** Sleeps in the bed at pos: sets the respawn point, refuses during the day, then lies down. */
    @Override
    public Either<BedSleepingProblem, Unit> startSleepInBed(BlockPos pos) {
        if (isSleeping() || !isAlive()) return Either.left(BedSleepingProblem.OTHER_PROBLEM);
        setRespawnPosition(level().dimension(), pos, getYRot(), false, true);
        if (level().isDay()) return Either.left(BedSleepingProblem.NOT_POSSIBLE_NOW);
        return super.startSleepInBed(pos);
    }

    // --- ticking, dropping, dying ---

    @Override
    public void tick() {
        gameMode.tick();
        super.tick();
        containerMenu.broadcastChanges();
        ClientDelivery.syncData(this, containerMenu);
        if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
    }

    /** A server player's position comes from its client, so the server applies no motion (a push only marks it). */
    @Override
    public void aiStep() {}

    /** Drops the stack into the level as an item entity. */
    @Nullable
    @Override
    public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
        ItemEntity entity = super.drop(stack, throwRandomly, retainOwnership);
        if (entity != null) level().addFreshEntity(entity);
        return entity;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (containerMenu != inventoryMenu) closeContainer();
    }

    // --- saving ---

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("playerGameType", gameMode.getGameModeForPlayer().getId());
        if (respawnPosition != null) {
            tag.putInt("SpawnX", respawnPosition.getX());
            tag.putInt("SpawnY", respawnPosition.getY());
            tag.putInt("SpawnZ", respawnPosition.getZ());
            tag.putBoolean("SpawnForced", respawnForced);
            tag.putFloat("SpawnAngle", respawnAngle);
            tag.putString("SpawnDimension", respawnDimension.location().toString());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("playerGameType")) setGameMode(GameType.byId(tag.getInt("playerGameType")));
        if (tag.contains("SpawnX")) {
            respawnPosition = new BlockPos(tag.getInt("SpawnX"), tag.getInt("SpawnY"), tag.getInt("SpawnZ"));
            respawnForced = tag.getBoolean("SpawnForced");
            respawnAngle = tag.getFloat("SpawnAngle");
            var dim = net.minecraft.resources.ResourceLocation.tryParse(tag.getString("SpawnDimension"));
            if (dim != null) respawnDimension = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, dim);
        }
    }
}
