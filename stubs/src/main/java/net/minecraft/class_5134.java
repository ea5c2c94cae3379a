// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

/**
 * Unregistered handles, unlike the game's registered attributes.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = new class_6880<>("generic.max_health");
    public static final class_6880<class_1320> field_23720 = new class_6880<>("generic.flying_speed");
    public static final class_6880<class_1320> field_23719 = new class_6880<>("generic.movement_speed");
    public static final class_6880<class_1320> field_23717 = new class_6880<>("generic.follow_range");
}
