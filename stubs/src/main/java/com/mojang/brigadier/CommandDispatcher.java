// Stand-in for Brigadier's CommandDispatcher: written from this mod's calls, not the real implementation.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    public static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Walks the tree word by word (words are separated by single spaces): literals must match
     * exactly, arguments parse their word; nodes whose requirement fails for the source are skipped.
     * Runs the command of the last node and returns its result.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int cursor = 0;
        while (cursor < input.length() || node == root) {
            int end = input.indexOf(' ', cursor);
            if (end < 0) {
                end = input.length();
            }
            String token = input.substring(cursor, end);
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                if (child instanceof LiteralCommandNode<S> literal) {
                    if (literal.getLiteral().equals(token)) {
                        next = child;
                        break;
                    }
                }
            }
            if (next == null) {
                // The first argument child whose parse succeeds is taken and no other branch is
                // ever tried, whereas Brigadier parses every relevant child and keeps the best
                // parse.
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                        try {
                            arguments.put(argument.getName(), argument.getType().parse(token));
                            next = child;
                            break;
                        } catch (CommandSyntaxException e) {
                            if (failure == null) {
                                failure = e.withInput(input, cursor);
                            }
                        }
                    }
                }
            }
            if (next == null) {
                if (failure != null) {
                    throw failure;
                }
                throw new CommandSyntaxException(node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, input, cursor);
            }
            node = next;
            cursor = end;
            if (cursor < input.length()) {
                cursor++;
                if (cursor >= input.length() || input.charAt(cursor) == ' ') {
                    throw new CommandSyntaxException(UNKNOWN_ARGUMENT, input, cursor);
                }
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND, input, cursor);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }
}
