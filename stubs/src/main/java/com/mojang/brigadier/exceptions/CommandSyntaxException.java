// Replacement for Mojang's Brigadier: the error a command parse or run throws.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        super(message.getString(), null, false, false);
        this.message = message;
    }

    /** The stand-in's shortcut for an error with a plain text message. */
    public static CommandSyntaxException of(String text) {
        LiteralMessage m = new LiteralMessage(text);
        return new CommandSyntaxException(new SimpleCommandExceptionType(m), m);
    }

    @Override public String getMessage() { return message.getString(); }
}
