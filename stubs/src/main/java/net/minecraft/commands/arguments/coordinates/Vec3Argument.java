// Stand-in for Minecraft 1.21.1 (Mojang names): a three-number position argument (whole x and z are centred on the block).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Coordinates> {
    private final boolean centerCorrect;

    public Vec3Argument(boolean centerCorrect) { this.centerCorrect = centerCorrect; }

    public static Vec3Argument vec3() { return new Vec3Argument(true); }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).getPosition(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String[] parts = new String[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw CommandSyntaxException.of("Incomplete (expected 3 coordinates)"); }
                reader.skip();
            }
            int s = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            parts[i] = reader.getString().substring(s, reader.getCursor());
        }
        boolean local = parts[0].startsWith("^");
        for (String p : parts) {
            if (p.startsWith("^") != local) { reader.setCursor(start); throw CommandSyntaxException.of("Cannot mix world & local coordinates (everything must either use ^ or not)"); }
        }
        try {
            if (local) return new Coordinates.Local(number(parts[0].substring(1)), number(parts[1].substring(1)), number(parts[2].substring(1)));
            return new Coordinates.World(axis(parts[0], true), parts[0].startsWith("~"), axis(parts[1], false), parts[1].startsWith("~"),
                    axis(parts[2], true), parts[2].startsWith("~"));
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw CommandSyntaxException.of("Expected a coordinate");
        }
    }

    private double axis(String text, boolean horizontal) {
        if (text.startsWith("~")) return number(text.substring(1));
        // Double.parseDouble also accepts forms such as 1e3, NaN, Infinity or 2d, which
        // Minecraft's coordinate reader rejects. Since 1e3 has no dot, it is also centred, giving
        // 1000.5.
        double v = Double.parseDouble(text);
        return centerCorrect && horizontal && !text.contains(".") ? v + 0.5 : v;
    }

    private static double number(String text) { return text.isEmpty() ? 0 : Double.parseDouble(text); }
}
