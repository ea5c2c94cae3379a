// Stand-in for Minecraft's LivingEntity (class_1309): health from the max-health attribute, status effects, damage, and travel by velocity.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public abstract class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6241;
    private final class_5132 attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5135.method_26873(type);
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        // Only max health here; Minecraft's living attributes also include movement speed, armor
        // and more.
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (--it.next().duration <= 0) it.remove();
        }
        if (!method_37908().method_8608()) method_6091(method_18798());
    }

    /** Moves by the velocity, then slows it as air does; no collision. */
    protected void method_6091(class_243 movement) {
        method_5784(class_1313.field_6308, movement);
        method_18800(movement.field_1352 * 0.91, movement.field_1351 * 0.91, movement.field_1350 * 0.91);
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) attributes.method_26864(class_5134.field_23716); }
    public void method_6033(float health) { this.health = health; }
    public void method_6012() { effects.clear(); }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    public boolean method_6113() { return false; }

    public boolean method_6092(class_1293 effect) {
        // Replaces any effect of the same kind outright; Minecraft merges them by strength and
        // duration.
        effects.put(effect.effect, effect);
        Main.log("effect " + effect + " on " + this, null, 1);
        return true;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        // No armor or invulnerability time: health just drops, floored at zero.
        health = Math.max(0, health - amount);
        Main.log("damage " + amount + " by " + source + " to " + this + ", health " + health + (health == 0 ? ", died" : ""), null, 1);
        return true;
    }
}
