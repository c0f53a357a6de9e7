/*
 * Runs queued Runnables after a set number of server ticks, once register has hooked the
 * end-of-tick event. At the end of each tick, every queued delay drops by one, and any task that
 * reaches zero is passed to the server's executor and removed. The static queue is concurrent, so
 * tasks can be added while the tick handler walks it.
 */
package com.welvadex.lumymon.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class SummonScheduler {

    private static final Queue<ScheduledTask> scheduledTasks = new ConcurrentLinkedQueue<>();

    public static void scheduleTask(Runnable task, int delayTicks) {
        scheduledTasks.add(new ScheduledTask(task, delayTicks));
    }

    /**
     * Until this runs, queued tasks never fire.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(SummonScheduler::onServerTickEnd);
    }

    private static void onServerTickEnd(MinecraftServer server) {
        // The delay drops before it is checked, so a delay of 1 fires at the end of the next tick,
        // and 0 or a negative delay acts the same as 1.
        scheduledTasks.removeIf(scheduledTask -> {
            scheduledTask.decrementDelay();
            if (scheduledTask.getDelay() <= 0) {
                server.execute(scheduledTask.getTask());
                return true;
            }
            return false;
        });
    }

    private static class ScheduledTask {
        private final Runnable task;
        private int delay;

        public ScheduledTask(Runnable task, int delay) {
            this.task = task;
            this.delay = delay;
        }

        public Runnable getTask() {
            return task;
        }

        public int getDelay() {
            return delay;
        }

        public void decrementDelay() {
            this.delay--;
        }
    }
}
