// Stand-in for Cobblemon: an event stream; subscribers are kept by priority and called by emit().
package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.List;

import com.cobblemon.mod.common.api.Priority;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private record Subscriber<T>(Priority priority, Function1<T, Unit> handler) {
    }

    private final List<Subscriber<T>> subscribers = new ArrayList<>();

    public synchronized ObservableSubscription<T> subscribe(Priority priority, Function1<T, Unit> handler) {
        Subscriber<T> s = new Subscriber<>(priority, handler);
        int i = 0;
        while (i < subscribers.size() && subscribers.get(i).priority().ordinal() <= priority.ordinal()) i++;
        subscribers.add(i, s);
        // This handle cannot unsubscribe, unlike the one Cobblemon returns.
        return new ObservableSubscription<>();
    }

    /** Calls every subscriber with each value, highest priority first (the host fires events with this). */
    @SafeVarargs
    public final void emit(T... values) {
        List<Subscriber<T>> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(subscribers);
        }
        for (T value : values) {
            for (Subscriber<T> s : snapshot) s.handler().invoke(value);
        }
    }
}
