// Stand-in for Minecraft's RegistryEntry (class_6880): a handle to a registered value, known by its id.
package net.minecraft;

public final class class_6880<T> {
    private final class_2960 id;

    class_6880(String path) {
        this.id = class_2960.method_60655("minecraft", path);
    }

    @Override
    public String toString() { return id.toString(); }
}
