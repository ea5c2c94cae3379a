// Stand-in for Minecraft's EntityNavigation (class_1408).
package net.minecraft;

public class class_1408 {
    protected final class_1308 field_6684;
    protected final class_1937 field_6677;
    private boolean canSwim;

    public class_1408(class_1308 entity, class_1937 world) {
        this.field_6684 = entity;
        this.field_6677 = world;
    }

    /**
     * Flag affects nothing here, unlike Minecraft.
     */
    public void method_6354(boolean canSwim) { this.canSwim = canSwim; }
}
