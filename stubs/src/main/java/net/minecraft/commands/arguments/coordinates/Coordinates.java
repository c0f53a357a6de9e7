// Stand-in for Minecraft 1.21.1 (Mojang names): a position typed in a command (absolute, ~ relative or ^ local), resolved against the source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    Vec3 getPosition(CommandSourceStack source);

    /** x y z each absolute or ~-relative to the source position. */
    record World(double x, boolean relX, double y, boolean relY, double z, boolean relZ) implements Coordinates {
        @Override
        public Vec3 getPosition(CommandSourceStack source) {
            Vec3 o = source.getPosition();
            return new Vec3(relX ? o.x + x : x, relY ? o.y + y : y, relZ ? o.z + z : z);
        }
    }

    /** ^left ^up ^forwards from the source position, along the source's facing. */
    record Local(double left, double up, double forwards) implements Coordinates {
        @Override
        public Vec3 getPosition(CommandSourceStack source) {
            Vec2 rot = source.getRotation();
            double pitch = Math.toRadians(rot.x), yaw = Math.toRadians(rot.y);
            Vec3 f = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
            Vec3 u = new Vec3(-Math.sin(yaw) * Math.sin(pitch), Math.cos(pitch), Math.cos(yaw) * Math.sin(pitch));
            Vec3 l = new Vec3(u.y * f.z - u.z * f.y, u.z * f.x - u.x * f.z, u.x * f.y - u.y * f.x);
            return source.getPosition().add(f.scale(forwards)).add(u.scale(up)).add(l.scale(left));
        }
    }
}
