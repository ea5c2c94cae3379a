// Stand-in for Brigadier's RequiredArgumentBuilder: a node parsing a named argument with its ArgumentType.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    boolean parse(String input, int start, int end, Map<String, Object> args) throws CommandSyntaxException {
        // Stores just the value, not the token range that Brigadier's ParsedArgument keeps.
        args.put(name, type.parse(input, start, end));
        return true;
    }
}
