// Replacement for Mojang's DataFixerUpper: a value of type F<A> (F a type-constructor marker).
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
