// Stand-in for Minecraft's Random (class_5819), on java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    double method_43058();
    boolean method_43056();
    int method_43048(int bound);
    float method_43057();

    static class_5819 method_43047() { return method_43049(new Random().nextLong()); }

    /**
     * Wraps java.util.Random, without the game's check for use from several threads.
     */
    static class_5819 method_43049(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            public double method_43058() { return random.nextDouble(); }
            public boolean method_43056() { return random.nextBoolean(); }
            public int method_43048(int bound) { return random.nextInt(bound); }
            public float method_43057() { return random.nextFloat(); }
        };
    }
}
