// Stand-in for Minecraft's DamageSource (class_1282): a damage type and its attacker.
package net.minecraft;

public class class_1282 {
    private final String type;
    private final class_1297 attacker;

    public class_1282(String type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    @Override
    public String toString() { return type + " " + attacker; }
}
