// Stand-in for Minecraft 1.21.1 (Mojang names): the frame/tick timing passed to HUD and world rendering.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DefaultValue(0.0F);
    DeltaTracker ONE = new DefaultValue(1.0F);

    float getRealtimeDeltaTicks();

    class DefaultValue implements DeltaTracker {
        private final float value;

        DefaultValue(float value) { this.value = value; }

        @Override public float getRealtimeDeltaTicks() { return value; }
    }
}
