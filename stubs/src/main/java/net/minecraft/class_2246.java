// Stand-in for Minecraft's Blocks (class_2246): the blocks the host places.
package net.minecraft;

import java.util.Set;

/**
 * Holds only air, stone and oak leaves.
 */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", false, Set.of());
    public static final class_2248 field_10340 = register("stone", true, Set.of());
    public static final class_2248 field_10503 = register("oak_leaves", false, Set.of(class_3481.field_15503));

    private static class_2248 register(String name, boolean opaque, Set<class_6862<class_2248>> tags) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), new class_2248(opaque, tags));
    }
}
