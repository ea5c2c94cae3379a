// Stand-in for Minecraft's DataTracker (class_2945): values of the keys an entity registered, with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> KEY_COUNTS = new HashMap<>();
    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> type, class_2941<T> handler) {
        // Counts per class alone, so a subclass restarts at #0; Minecraft continues after the
        // parent's keys.
        return new class_2940<>(KEY_COUNTS.merge(type, 1, Integer::sum) - 1);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!entries.containsKey(key)) throw new IllegalArgumentException("Data " + key + " is not registered");
        return (T) entries.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        entries.put(key, value);
    }

    void copyFrom(class_2945 other) { entries.putAll(other.entries); }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new HashMap<>();

        public class_9222(class_9221 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            entries.put(key, value);
            return this;
        }

        public class_2945 method_56914() { return new class_2945(entries); }
    }
}
