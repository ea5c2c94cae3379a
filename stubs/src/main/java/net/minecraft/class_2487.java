// Stand-in for Minecraft's NbtCompound (class_2487): typed values by key; a missing long reads 0.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10544(String key, long value) { values.put(key, value); }

    public long method_10537(String key) { return values.get(key) instanceof Long l ? l : 0L; }

    @Override
    public String toString() { return values.toString(); }
}
