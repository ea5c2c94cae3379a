// Stand-in for Brigadier's ArgumentBuilder: a command tree node (builders are the tree) that walks typed input.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    ArgumentBuilder(String name) {
        this.name = name;
    }

    // Literal match; argument nodes override this to parse and store their value.
    boolean parse(String input, int start, int end, Map<String, Object> args) throws CommandSyntaxException {
        return input.substring(start, end).equals(name);
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    // Walks the token at pos into a child the source can see.
    public int run(String input, int pos, S source, Map<String, Object> args) throws CommandSyntaxException {
        int end = input.indexOf(' ', pos);
        end = end < 0 ? input.length() : end;
        String unknown = "Unknown or incomplete command, see below for error";
        boolean visible = false;
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(source)) continue;
            visible = true;
            // The first visible child that parses wins, and an argument's parse error escapes at
            // once; Brigadier instead tries every child, collects the errors and keeps the best
            // parse.
            if (!child.parse(input, pos, end, args)) continue;
            if (end < input.length()) return child.run(input, end + 1, source, args);
            if (child.command == null) throw new CommandSyntaxException(unknown, input, end);
            return child.command.run(new CommandContext<>(source, args));
        }
        throw new CommandSyntaxException(visible || pos == 0 ? unknown : "Incorrect argument for command", input, pos);
    }
}
