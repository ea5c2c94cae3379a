// Stand-in for Minecraft's TrackedDataHandler (class_2941): the value type of a data key.
package net.minecraft;

public interface class_2941<T> {
}
