// Stand-in for Cobblemon: a subscription to an observable, which can be cancelled.
package com.cobblemon.mod.common.api.reactive;

public final class ObservableSubscription<T> {
    private final Runnable onUnsubscribe;

    ObservableSubscription(Runnable onUnsubscribe) {
        this.onUnsubscribe = onUnsubscribe;
    }

    public void unsubscribe() {
        onUnsubscribe.run();
    }
}
