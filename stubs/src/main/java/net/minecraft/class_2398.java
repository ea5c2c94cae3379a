// Stand-in for Minecraft's ParticleTypes (class_2398): the particle types the mod uses, registered by id.
package net.minecraft;

/**
 * Registers only the particle types listed here, so other ids are unknown.
 */
public class class_2398 {
    public static final class_2400 field_22247 = register("ash");
    public static final class_2400 field_23956 = register("white_ash");
    public static final class_2400 field_23190 = register("reverse_portal");
    public static final class_2400 field_11216 = register("dragon_breath");
    public static final class_2400 field_11233 = register("squid_ink");
    public static final class_2400 field_11207 = register("end_rod");
    public static final class_2400 field_38908 = register("sonic_boom");
    public static final class_2400 field_11214 = register("portal");
    public static final class_2400 field_17909 = register("flash");
    public static final class_2400 field_11248 = register("firework");
    public static final class_2400 field_29644 = register("electric_spark");
    public static final class_2400 field_11221 = register("explosion_emitter");
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<>());

    private static class_2400 register(String name) { return register(name, new class_2400()); }

    private static <T extends class_2396<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", name), type);
    }
}
