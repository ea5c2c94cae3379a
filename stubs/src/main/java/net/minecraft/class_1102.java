// Stand-in for Minecraft's AbstractSoundInstance (class_1102): a sound event with its volume, pitch and looping.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_3414 field_5448;
    protected final class_3419 field_5447;
    protected final class_5819 field_38800;
    protected float field_5442 = 1.0f;
    protected float field_5441 = 1.0f;
    protected boolean field_5446;
    protected int field_5451;
    protected boolean field_18936;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound;
        this.field_5447 = category;
        this.field_38800 = random;
    }

    @Override
    public class_2960 method_4775() { return field_5448.method_14833(); }

    /**
     * Returns the field alone; Minecraft multiplies it by the chosen sound's volume.
     */
    @Override
    public float method_4781() { return field_5442; }
}
