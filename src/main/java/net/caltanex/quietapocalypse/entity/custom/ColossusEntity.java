package net.caltanex.quietapocalypse.entity.custom;

import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Boss that holds still until startAscending is called, then climbs 3.5 blocks per tick and calls
 * method_31472 once its Y passes 750.
 */
public class ColossusEntity extends class_1307 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.colossus.idle");

    /**
     * Only startAscending sets this, and nothing here clears it, so once started the ascent cannot
     * be stopped.
     */
    private boolean isAscending = false;

    public ColossusEntity(class_1299<? extends class_1307> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true); // No gravity
        this.method_5971(); // Persistent, so the game never despawns the boss
    }

    public static class_5132.class_5133 createColossusAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1000.0) // 1000 Health
                .method_26868(class_5134.field_23720, 0.0)    // No flying speed
                .method_26868(class_5134.field_23719, 0.0)    // Stands absolutely still
                .method_26868(class_5134.field_23717, 1024.0);// Tracking range
    }

    public void startAscending() {
        this.isAscending = true;
    }

    @Override
    public boolean method_17326() { return true; }

    @Override
    public boolean method_5640(double distance) { return true; }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    public class_238 method_5830() {
        // Grown by 1024 on every side, matching the tracking range set in the attributes.
        return this.method_5829().method_1014(1024.0);
    }

    public boolean isAscending() {
        return this.isAscending;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This is the logic for vertical movement.
        if (this.isAscending) {
            // It continuously pushes the entity upwards.
            // The values (0.0, 3.5, 0.0) represent (X, Y, Z) velocity.
            this.method_18800(0.0, 3.5, 0.0);

            // Moves the entity by its current velocity, then clears it so the parent tick does not
            // move it a second time: 3.5 blocks per tick in all.
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_18800(0.0, 0.0, 0.0);

            // Check if the Colossus has reached the sky.
            if (this.method_23318() > 750) {
                this.method_31472(); // This is the command to despawn the entity cleanly.
            }
        } else {
            // Before it starts ascending, it stays completely still.
            this.method_18800(0.0, 0.0, 0.0);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> state.setAndContinue(IDLE_ANIM)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
