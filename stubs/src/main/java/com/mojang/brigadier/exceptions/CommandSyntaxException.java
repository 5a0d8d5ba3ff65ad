// Stand-in for Mojang's Brigadier (not served on Maven Central): the checked exception thrown when command input does not parse.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
