// Stand-in for Cobblemon: the handle subscribe() returns for a subscription.
package com.cobblemon.mod.common.api.reactive;

/**
 * It cannot unsubscribe here, unlike Cobblemon's.
 */
public final class ObservableSubscription<T> {
    ObservableSubscription() {
    }
}
