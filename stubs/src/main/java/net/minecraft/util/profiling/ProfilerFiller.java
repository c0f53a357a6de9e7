// Stand-in for Minecraft 1.21.1 (Mojang names): the profiler handed to reload listeners (records nothing here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    default void startTick() {}
    default void endTick() {}
    default void push(String name) {}
    default void pop() {}
    default void popPush(String name) { pop(); push(name); }
    default void incrementCounter(String name) {}
}
