// Stand-in for Minecraft 1.21.1 (Mojang names): a player argument (a name, a UUID, or @s/@p/@r/@a), resolved when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static final String NO_PLAYERS_FOUND = "No player was found";

    private final boolean single;
    private final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument player() { return new EntityArgument(true, true); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            // Only s, p, r, a and e are known, and bracketed arguments such as @p[distance=..5]
            // are not read. Minecraft 1.21.1 also has @n and accepts those arguments.
            if (reader.canRead() && "sprae".indexOf(reader.peek()) >= 0) {
                char kind = reader.read();
                if (kind == 'e' && playersOnly) {
                    reader.setCursor(start);
                    throw CommandSyntaxException.of("Only players may be affected by this command, but the provided selector includes entities");
                }
                if (kind == 'a' && single) {
                    reader.setCursor(start);
                    throw CommandSyntaxException.of("Only one entity is allowed, but the provided selector allows more than one");
                }
                return "@" + kind;
            }
            reader.setCursor(start);
            throw CommandSyntaxException.of("Unknown selector type");
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw CommandSyntaxException.of("Invalid name or UUID");
        return name;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Selectors work here at any permission level. Minecraft rejects @-selectors from sources
        // below level 2 with a "Selector not allowed" error.
        List<ServerPlayer> found = resolve(context.getSource(), context.getArgument(name, String.class));
        if (found.isEmpty()) throw CommandSyntaxException.of(NO_PLAYERS_FOUND);
        return found.getFirst();
    }

    private static List<ServerPlayer> resolve(CommandSourceStack source, String selector) {
        List<ServerPlayer> all = source.getServer().getPlayerList().getPlayers();
        switch (selector) {
            case "@s" -> { return source.getPlayer() == null ? List.of() : List.of(source.getPlayer()); }
            case "@a" -> { return List.copyOf(all); }
            case "@r" -> {
                return all.isEmpty() ? List.of() : List.of(all.get(source.getLevel().getRandom().nextInt(all.size())));
            }
            case "@p" -> {
                return all.stream().filter(p -> p.level() == source.getLevel())
                        .min(Comparator.comparingDouble(p -> p.position().distanceToSqr(source.getPosition())))
                        .map(List::of).orElse(List.of());
            }
            default -> {
                ServerPlayer byName = source.getServer().getPlayerList().getPlayerByName(selector);
                if (byName != null) return List.of(byName);
                try {
                    ServerPlayer byId = source.getServer().getPlayerList().getPlayer(UUID.fromString(selector));
                    return byId == null ? List.of() : List.of(byId);
                } catch (IllegalArgumentException e) {
                    return List.of();
                }
            }
        }
    }
}
