// Stand-in for Minecraft's DataTracked (class_9221).
package net.minecraft;

public interface class_9221 {
}
