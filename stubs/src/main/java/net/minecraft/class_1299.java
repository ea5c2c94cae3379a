// Stand-in for Minecraft's EntityType (class_1299): factory, spawn group, dimensions and tracking range.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", new class_1299<>(class_1538::new, class_1311.field_17715, class_4048.method_18385(0, 0), 16, Integer.MAX_VALUE));
    /**
     * Only these two vanilla types exist here; Minecraft registers every vanilla entity type.
     */
    public static final class_1299<class_1657> field_6097 = register("player", new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f), 32, 2));
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    public final int trackRange;
    public final int trackedUpdateRate;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, int trackRange, int trackedUpdateRate) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.trackRange = trackRange;
        this.trackedUpdateRate = trackedUpdateRate;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    /**
     * No feature-flag check here; Minecraft also gives null when the world has the type disabled.
     */
    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    public class_4048 method_18386() { return dimensions; }

    @Override
    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
