// Stand-in for Minecraft's MobEntity (class_1308): move control, navigation made by method_5965, persistence.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1335 field_6207;
    protected class_1408 field_6189;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        // Only move control and navigation exist; Minecraft's MobEntity also has look and jump
        // controls and goal selectors.
        this.field_6207 = new class_1335(this);
        this.field_6189 = method_5965(world);
    }

    public static class_5132.class_5133 method_26828() {
        return method_26827().method_26868(class_5134.field_23717, 16.0);
    }

    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world); }

    public void method_5971() { persistent = true; }

    public boolean method_17326() { return persistent; }
}
