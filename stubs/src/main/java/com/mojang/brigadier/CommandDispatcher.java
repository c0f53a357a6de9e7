// Replacement for Mojang's Brigadier: holds the command tree, parses command lines and runs them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command";

    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public ParseResults<S> parse(String command, S source) { return parse(new StringReader(command), source); }

    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, command, new CommandContextBuilder<>(source));
    }

    // Tries the usable children in order, literals first; returns the parse that read the most input.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> context) {
        S source = context.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<CommandNode<S>> order = new ArrayList<>();
        // Every usable literal is tried before every argument, whereas Brigadier tries only the
        // literal named by the next word, or the argument nodes when no literal matches.
        for (CommandNode<S> child : node.getChildren()) if (child instanceof LiteralCommandNode) order.add(child);
        for (CommandNode<S> child : node.getChildren()) if (!(child instanceof LiteralCommandNode)) order.add(child);
        ParseResults<S> best = null;
        for (CommandNode<S> child : order) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            CommandContextBuilder<S> ctx = context.copy();
            try {
                child.parse(reader, ctx);
                if (reader.canRead() && reader.peek() != ' ') throw CommandSyntaxException.of("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            } catch (RuntimeException e) {
                errors.put(child, CommandSyntaxException.of(String.valueOf(e.getMessage())));
                continue;
            }
            ctx.withNode(child).withCommand(child.getCommand());
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, ctx);
            } else {
                result = new ParseResults<>(ctx, reader, Map.of());
            }
            if (!result.getReader().canRead()) return result;
            if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) best = result;
        }
        if (best != null) return best;
        return new ParseResults<>(context, original, errors);
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) {
                Map.Entry<CommandNode<S>, CommandSyntaxException> only = parse.getExceptions().entrySet().iterator().next();
                // A single failure is rethrown only when an argument node raised it, whereas
                // Brigadier rethrows it from any node and, once some input has parsed, reports an
                // unknown argument instead of an unknown command.
                if (!(only.getKey() instanceof LiteralCommandNode)) throw only.getValue();
            }
            throw CommandSyntaxException.of(UNKNOWN_COMMAND);
        }
        CommandContextBuilder<S> ctx = parse.getContext();
        if (ctx.getCommand() == null) throw CommandSyntaxException.of(UNKNOWN_COMMAND);
        return ctx.getCommand().run(ctx.build(parse.getReader().getString()));
    }
}
