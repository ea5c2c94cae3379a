// Stand-in for Minecraft's Camera (class_4184): placed at the focused entity's eyes with its yaw and pitch.
package net.minecraft;

public class class_4184 {
    private float field_18717;
    private float field_18718;
    private class_243 field_18712 = class_243.field_1353;

    /**
     * thirdPerson and inverseView are ignored: unlike the game, the camera always sits at the
     * eyes.
     */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        field_18712 = focusedEntity.method_30950(tickDelta).method_1031(0, focusedEntity.method_33571().field_1351 - focusedEntity.method_23318(), 0);
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
    }

    protected void method_19325(float yaw, float pitch) {
        this.field_18718 = yaw;
        this.field_18717 = pitch;
    }

    public class_243 method_19326() { return field_18712; }
    public float method_19329() { return field_18717; }
    public float method_19330() { return field_18718; }
}
