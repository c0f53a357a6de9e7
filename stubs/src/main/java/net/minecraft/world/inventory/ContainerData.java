// Stand-in for Minecraft 1.21.1 (Mojang names): a few ints a menu syncs (progress bars).
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
