// Stand-in for Minecraft's DataFixTypes (class_4284); only a parameter type here.
package net.minecraft;

public enum class_4284 {
}
