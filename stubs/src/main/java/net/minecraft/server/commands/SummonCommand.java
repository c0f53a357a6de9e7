// Stand-in for Minecraft 1.21.1 (Mojang names): the vanilla /summon <entity> [<pos>] [<nbt>] command.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Optional;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class SummonCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("summon").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", ResourceLocationArgument.id())
                        .executes(c -> spawn(c.getSource(), ResourceLocationArgument.getId(c, "entity"), c.getSource().getPosition(), new CompoundTag()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(c -> spawn(c.getSource(), ResourceLocationArgument.getId(c, "entity"), Vec3Argument.getVec3(c, "pos"), new CompoundTag()))
                                .then(Commands.argument("nbt", CompoundTagArgument.compoundTag())
                                        .executes(c -> spawn(c.getSource(), ResourceLocationArgument.getId(c, "entity"), Vec3Argument.getVec3(c, "pos"),
                                                CompoundTagArgument.getCompoundTag(c, "nbt")))))));
    }

    /** Creates the entity from the tag (with "id" set to the type) at the position and adds it to the source's level. */
    public static Entity createEntity(CommandSourceStack source, ResourceLocation type, Vec3 pos, CompoundTag tag) throws CommandSyntaxException {
        // Checks only that the type exists; the game also rejects types that cannot be summoned
        // and positions outside the spawnable bounds.
        if (EntityType.byString(type.toString()).isEmpty()) throw CommandSyntaxException.of("Can't find element '" + type + "' of type 'minecraft:entity_type'");
        CompoundTag copy = tag.copy();
        copy.putString("id", type.toString());
        ServerLevel level = source.getLevel();
        // Uses EntityType.create rather than the game's recursive load, so passengers in the tag
        // are not spawned. A Mob summoned without a tag also gets no finalizeSpawn here, unlike
        // the game.
        Optional<Entity> created = EntityType.create(copy, level);
        if (created.isEmpty()) throw CommandSyntaxException.of("Unable to summon entity");
        Entity entity = created.get();
        entity.moveTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        if (entity.isRemoved()) throw CommandSyntaxException.of("Unable to summon entity");
        if (!level.addFreshEntity(entity)) throw CommandSyntaxException.of("Unable to summon entity due to duplicate UUIDs");
        return entity;
    }

    private static int spawn(CommandSourceStack source, ResourceLocation type, Vec3 pos, CompoundTag tag) throws CommandSyntaxException {
        Entity entity = createEntity(source, type, pos, tag);
        source.sendSuccess(() -> Component.translatable("commands.summon.success", entity.getDisplayName()), true);
        return 1;
    }
}
