// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }

    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /**
     * Exact Math.sin and Math.cos, where the game reads a sine lookup table, so results can differ
     * slightly.
     */
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }

    public static float method_37958(float value, float oldStart, float oldEnd, float newStart, float newEnd) {
        float delta = (value - oldStart) / (oldEnd - oldStart);
        return delta < 0 ? newStart : delta > 1 ? newEnd : method_16439(delta, newStart, newEnd);
    }
}
