// Replacement for Mojang's DataFixerUpper: combines several F-values into one with a function (used by Products.apply).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {
    }

    /** The stand-in's own n-ary combine: the function gets the values of {@code args} in order. */
    <R> App<F, R> apN(Function<Object[], R> function, List<? extends App<F, ?>> args);
}
