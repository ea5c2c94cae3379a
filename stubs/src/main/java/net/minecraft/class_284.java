// Stand-in for Minecraft's GlUniform (class_284): a uniform's values, kept as set.
package net.minecraft;

import java.util.Arrays;

public class class_284 {
    private final float[] values;

    public class_284(float[] values) {
        this.values = values;
    }

    public void method_1251(float value) { values[0] = value; }

    @Override
    public String toString() { return values.length == 1 ? String.valueOf(values[0]) : Arrays.toString(values); }
}
