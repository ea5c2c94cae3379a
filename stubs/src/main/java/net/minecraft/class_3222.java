// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a velocity change is sent to the client, as the velocity packet does.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6037) {
            Main.log("velocity " + method_18798() + " sent to " + this, null, 1);
            method_18800(0, 0, 0);
            field_6037 = false;
        }
    }
}
