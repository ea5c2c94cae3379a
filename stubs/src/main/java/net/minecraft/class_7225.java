// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup; parameter types only.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
