// Stand-in for Minecraft's Registries (class_7923): the registries the mod and the stand-ins fill.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>("entity_type");
    public static final class_2378<class_3414> field_41172 = new class_2370<>("sound_event");
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>("particle_type");
    public static final class_2378<class_2248> field_41175 = new class_2370<>("block");
}
