// Stand-in for Fabric API: an entity was added to / removed from a server level (fired by ServerLevel).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class ServerEntityEvents {
    private ServerEntityEvents() {
    }

    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (entity, world) -> {
                for (Load l : listeners) l.onLoad(entity, world);
            });

    public static final Event<Unload> ENTITY_UNLOAD = EventFactory.createArrayBacked(Unload.class,
            listeners -> (entity, world) -> {
                for (Unload l : listeners) l.onUnload(entity, world);
            });

    @FunctionalInterface
    public interface Load {
        void onLoad(Entity entity, ServerLevel world);
    }

    @FunctionalInterface
    public interface Unload {
        void onUnload(Entity entity, ServerLevel world);
    }
}
