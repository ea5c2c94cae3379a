// Stand-in for Minecraft's DefaultAttributeRegistry (class_5135): each living entity type's attributes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    /**
     * Starts with a single entry, where the game's map covers every living entity type.
     */
    public static final Map<class_1299<? extends class_1309>, class_5132> REGISTRY = new HashMap<>();

    static {
        REGISTRY.put(class_1299.field_6097, class_1309.method_26827().method_26866());
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 attributes = REGISTRY.get(type);
        if (attributes == null) throw new IllegalStateException("No default attributes for entity type " + type);
        return attributes;
    }
}
