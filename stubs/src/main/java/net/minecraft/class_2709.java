// Stand-in for Minecraft's PositionFlag (class_2709); only an element type here.
package net.minecraft;

public enum class_2709 {
}
