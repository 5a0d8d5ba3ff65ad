// Stand-in for Mojang's Brigadier (not served on Maven Central): a tree node matching one fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, List<CommandNode<S>> children) {
        super(command, children);
        this.literal = literal;
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        String input = reader.getString();
        int end = input.indexOf(' ', start);
        if (end < 0) {
            end = input.length();
        }
        if (!input.substring(start, end).equals(literal)) {
            throw new CommandSyntaxException("Expected '" + literal + "' at position " + start);
        }
        reader.setCursor(end);
    }
}
