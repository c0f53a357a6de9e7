// Stand-in for Fabric API: an entity starts / stops sleeping (fired by LivingEntity.startSleeping/stopSleeping).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

public final class EntitySleepEvents {
    private EntitySleepEvents() {
    }

    /**
     * Only start and stop are offered; Fabric API's class also has ALLOW_SLEEPING and other
     * checks.
     */
    public static final Event<StartSleeping> START_SLEEPING = EventFactory.createArrayBacked(StartSleeping.class,
            listeners -> (entity, sleepingPos) -> {
                for (StartSleeping l : listeners) l.onStartSleeping(entity, sleepingPos);
            });

    public static final Event<StopSleeping> STOP_SLEEPING = EventFactory.createArrayBacked(StopSleeping.class,
            listeners -> (entity, sleepingPos) -> {
                for (StopSleeping l : listeners) l.onStopSleeping(entity, sleepingPos);
            });

    @FunctionalInterface
    public interface StartSleeping {
        void onStartSleeping(LivingEntity entity, BlockPos sleepingPos);
    }

    @FunctionalInterface
    public interface StopSleeping {
        void onStopSleeping(LivingEntity entity, BlockPos sleepingPos);
    }
}
