// Replacement for Mojang's DataFixerUpper: a data-fixer type (only passed around as null by block-entity type builders).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
