// Stand-in for Brigadier's ArgumentType: written from this mod's calls, not the real implementation.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one space-free token of the input. */
    T parse(String token) throws CommandSyntaxException;
}
