// Stand-in for Minecraft's PersistentStateManager (class_26): states by key, built new or read from the saved compound; save writes the dirty ones.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public class class_26 {
    private static final class_7225.class_7874 LOOKUP = new class_7225.class_7874() { };
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved;

    public class_26(Map<String, class_2487> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        // Reads the kept compound map, not files; Minecraft loads data/<id>.dat from disk.
        return (T) loaded.computeIfAbsent(id, k -> saved.containsKey(k) ? type.deserializer().apply(saved.get(k), LOOKUP) : type.constructor().get());
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            saved.put(id, state.method_75(new class_2487(), LOOKUP));
            state.method_78(false);
            Main.print("saved data/" + id + ".dat " + saved.get(id));
        });
    }
}
