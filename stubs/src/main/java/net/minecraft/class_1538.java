// Stand-in for Minecraft's LightningEntity (class_1538): strikes on its first tick and is gone after a few.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private int age;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) return;
        if (++age == 1) Main.log("lightning strike" + (cosmetic ? " (cosmetic, no fire)" : " setting fire"), "at " + method_19538(), 1);
        if (age >= 3) method_31472();
    }
}
