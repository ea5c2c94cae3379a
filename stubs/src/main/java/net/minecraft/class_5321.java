// Stand-in for Minecraft's RegistryKey (class_5321): one interned key per id.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    class_5321(String path) {
        this.value = class_2960.method_60655("minecraft", path);
    }

    @Override
    public String toString() { return value.toString(); }
}
