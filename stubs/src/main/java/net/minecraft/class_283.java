// Stand-in for Minecraft's PostEffectPass (class_283): one pass and its program.
package net.minecraft;

public class class_283 {
    private final String name;
    private final class_280 program;

    public class_283(String name, class_280 program) {
        this.name = name;
        this.program = program;
    }

    public class_280 method_1295() { return program; }

    @Override
    public String toString() { return name + program; }
}
