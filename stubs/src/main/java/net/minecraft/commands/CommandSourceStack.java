// Stand-in for Minecraft 1.21.1 (Mojang names): who runs a command, where, and with which permission level.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
                                 String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withPermission(int permissionLevel) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public int getPermissionLevel() { return permissionLevel; }

    public Vec3 getPosition() { return worldPosition; }

    public Vec2 getRotation() { return rotation; }

    public ServerLevel getLevel() { return level; }

    public MinecraftServer getServer() { return server; }

    public Component getDisplayName() { return displayName; }

    @Nullable
    public Entity getEntity() { return entity; }

    @Nullable
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }

    public boolean isSilent() { return silent; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here. Minecraft also relays the message to operators when
        // it is true and the source informs admins.
        if (!silent && source.acceptsSuccess()) source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        // The message is passed on unstyled, while Minecraft colours failure feedback red.
        if (!silent && source.acceptsFailure()) source.sendSystemMessage(message);
    }

    public void sendSystemMessage(Component message) {
        if (!silent) source.sendSystemMessage(message);
    }
}
