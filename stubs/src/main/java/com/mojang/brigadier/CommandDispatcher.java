// Stand-in for Mojang's Brigadier (not served on Maven Central): holds registered command trees and parses and runs input against them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<CommandNode<S>> roots = new ArrayList<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        roots.add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        Command<S> command = match(roots, new StringReader(input), arguments, true);
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Tries the children in order; returns the command of the first one that leads to a complete parse. */
    private Command<S> match(List<CommandNode<S>> children, StringReader reader, Map<String, Object> arguments,
                             boolean root) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException firstError = null;
        CommandSyntaxException deeperError = null;
        // Children are tried in list order, and the first complete parse wins. Brigadier itself
        // parses every relevant child, keeps the best result, and skips nodes whose requirement
        // the source fails; this stub checks no requirements.
        for (CommandNode<S> child : children) {
            reader.setCursor(start);
            Map<String, Object> parsed = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, parsed);
            } catch (CommandSyntaxException e) {
                if (firstError == null) {
                    firstError = e;
                }
                continue;
            }
            try {
                Command<S> command;
                if (!reader.canRead()) {
                    if (child.getCommand() == null) {
                        throw new CommandSyntaxException("Incomplete command at position " + reader.getCursor());
                    }
                    command = child.getCommand();
                } else if (reader.peek() != ' ' || child.getChildren().isEmpty()) {
                    throw new CommandSyntaxException("Unexpected trailing data at position " + reader.getCursor()
                            + ": '" + reader.getRemaining() + "'");
                } else {
                    reader.skip();
                    command = match(child.getChildren(), reader, parsed, false);
                }
                arguments.putAll(parsed);
                return command;
            } catch (CommandSyntaxException e) {
                if (deeperError == null) {
                    deeperError = e;
                }
            }
        }
        if (deeperError != null) {
            throw deeperError;
        }
        if (root || firstError == null) {
            String word = reader.getString().substring(start).split(" ", 2)[0];
            throw new CommandSyntaxException("Unknown command '" + word + "'");
        }
        throw firstError;
    }
}
