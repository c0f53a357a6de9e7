// Replacement for Mojang's Brigadier: an error type with a fixed message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType implements CommandExceptionType {
    /**
     * The message is not kept here; Brigadier stores it for create().
     */
    public SimpleCommandExceptionType(Message message) {}
}
