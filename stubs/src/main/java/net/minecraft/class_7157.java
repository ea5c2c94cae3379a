// Stand-in for Minecraft's CommandRegistryAccess (class_7157); a parameter type here.
package net.minecraft;

public interface class_7157 {
}
