// Stand-in for Minecraft's EntityAttribute (class_1320); only a type argument here.
package net.minecraft;

public class class_1320 {
}
