// Stand-in for Minecraft's PlayerEntity (class_1657): a named player, moved by its client's input rather than by travel.
package net.minecraft;

import net.minecraft.client.main.Main;

public abstract class class_1657 extends class_1309 {
    private final String name;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    @Override
    protected void method_6091(class_243 movement) {
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        Main.log("sound " + sound + " " + category + " volume " + volume + " pitch " + pitch + " to " + this, null, 1);
    }

    @Override
    public String toString() { return name; }
}
