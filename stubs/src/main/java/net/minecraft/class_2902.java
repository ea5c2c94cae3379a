// Stand-in for Minecraft's Heightmap (class_2902) and its Type: which blocks count for a column's top.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13197(state -> !state.method_26215());

        final Predicate<class_2680> blocking;

        class_2903(Predicate<class_2680> blocking) {
            this.blocking = blocking;
        }
    }
}
