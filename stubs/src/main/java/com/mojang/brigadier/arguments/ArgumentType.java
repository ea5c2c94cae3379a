// Stand-in for Brigadier's ArgumentType: parses the argument token input[start, end).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String input, int start, int end) throws CommandSyntaxException;
}
