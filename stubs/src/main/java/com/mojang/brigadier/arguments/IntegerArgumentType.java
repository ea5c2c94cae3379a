// Stand-in for Brigadier's IntegerArgumentType: an int argument within [min, max].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String input, int start, int end) throws CommandSyntaxException {
        String token = input.substring(start, end);
        // The whole space-bounded token is parsed, so 12abc gives Invalid integer here, while
        // Brigadier reads only the number and then reports trailing data.
        String error = token.isEmpty() ? "Expected integer" : "Invalid integer '" + token + "'";
        try {
            int value = Integer.parseInt(token);
            if (value >= min && value <= max) return value;
            error = "Integer must not be " + (value < min ? "less than " + min : "more than " + max) + ", found " + value;
        } catch (NumberFormatException e) {
        }
        throw new CommandSyntaxException(error, input, start);
    }
}
