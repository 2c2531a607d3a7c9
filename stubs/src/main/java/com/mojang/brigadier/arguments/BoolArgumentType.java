// Stand-in for Brigadier's BoolArgumentType: written from this mod's calls, not the real implementation.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    private static final BoolArgumentType INSTANCE = new BoolArgumentType();

    private BoolArgumentType() {
    }

    public static BoolArgumentType bool() {
        return INSTANCE;
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    /**
     * The token is compared as it stands, with no quote handling; Brigadier also accepts a quoted
     * "true" or "false".
     */
    @Override
    public Boolean parse(String token) throws CommandSyntaxException {
        if (token.isEmpty()) {
            throw new CommandSyntaxException("Expected boolean");
        }
        if (token.equals("true")) {
            return true;
        }
        if (token.equals("false")) {
            return false;
        }
        throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + token + "'");
    }
}
