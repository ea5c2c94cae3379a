// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public class class_1294 {
    /**
     * Bare named entries, not registered as in Minecraft.
     */
    public static final class_6880<class_1291> field_38092 = new class_6880<>("darkness");
    public static final class_6880<class_1291> field_5909 = new class_6880<>("slowness");
}
