// Stand-in for Minecraft's BirdNavigation (class_1407).
package net.minecraft;

/**
 * Computes no paths, unlike Minecraft's navigation.
 */
public class class_1407 extends class_1408 {
    private boolean canPathThroughDoors;
    private boolean canEnterOpenDoors;

    public class_1407(class_1308 entity, class_1937 world) {
        super(entity, world);
    }

    public void method_6332(boolean value) { canPathThroughDoors = value; }
    public void method_6331(boolean value) { canEnterOpenDoors = value; }
}
