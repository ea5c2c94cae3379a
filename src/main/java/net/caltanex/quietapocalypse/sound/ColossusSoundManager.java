package net.caltanex.quietapocalypse.sound;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;

/**
 * Client-side state for the colossus sequence: stage, tick counter, the impact flash and the two
 * looping trumpet sounds. The tick thresholds are CosmicPressureManager's, shared with the HUD
 * and shader code.
 */
public class ColossusSoundManager {
    private static int currentStage = 0;
    private static int currentTicks = 0;
    private static int flashTicks = 0;
    private static ColossusMovingSound ambienceSound = null;
    private static ColossusMovingSound tensionSound = null;

    /**
     * Each stage-4 update restarts the 10-tick flash and sets the impulse shake to 8.0, even if a
     * flash is already fading.
     */
    public static void updateState(int stage, int ticks) {
        currentStage = stage;
        currentTicks = ticks;
        if (stage == 4) {
            flashTicks = 10; 
            ScreenShakeManager.triggerViolentShake(8.0f);
        }
    }

    public static int getCurrentStage() { return currentStage; }
    public static int getCurrentTicks() { return currentTicks; }
    
    /**
     * Falls linearly as flashTicks counts down, e.g. 5 ticks left gives alpha 0.5.
     */
    public static float getFlashAlpha() {
        return class_3532.method_15363(flashTicks / 10.0f, 0.0f, 1.0f);
    }

    /**
     * Chooses the trumpet loop by tick band. A loop that has stopped on its own is started again
     * on the next tick, except from stage 4 on, where the loops end themselves.
     */
    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        if (flashTicks > 0) flashTicks--;

        // Band 1: ticks 1800 to 2400 - Stage 2 Trumpet Ambience (Indoors-only)
        if (currentTicks >= CosmicPressureManager.STAGE2_TICKS && currentTicks < CosmicPressureManager.STAGE3_TICKS && currentStage < 4) {
            // Stops the stage-3 loop when ticks fall back below 2400, so the two trumpets never
            // overlap.
            if (tensionSound != null && client.method_1483().method_4877(tensionSound)) {
                client.method_1483().method_4870(tensionSound);
                tensionSound = null;
            }
            // A new instance is created whenever the previous one is no longer playing.
            if (ambienceSound == null || !client.method_1483().method_4877(ambienceSound)) {
                ambienceSound = new ColossusMovingSound(ModSounds.COLOSSUS_TRUMPET_AMBIENCE, 2, false);
                client.method_1483().method_4873(ambienceSound);
            }
        }

        // Band 2: tick 2400 onwards - Stage 3 Trumpet Tension (audible outdoors too)
        if (currentTicks >= CosmicPressureManager.STAGE3_TICKS && currentStage < 4) {
            if (ambienceSound != null && client.method_1483().method_4877(ambienceSound)) {
                client.method_1483().method_4870(ambienceSound);
                ambienceSound = null;
            }
            if (tensionSound == null || !client.method_1483().method_4877(tensionSound)) {
                tensionSound = new ColossusMovingSound(ModSounds.COLOSSUS_TRUMPET_TENSION, 3, true);
                client.method_1483().method_4873(tensionSound);
            }
        }
    }

    /**
     * Looping sound that fades in and out with the shared stage instead of cutting off. It ends
     * itself below tick 1800 or from stage 4 on.
     */
    public static class ColossusMovingSound extends class_1101 {
        private final int targetStage;
        private final boolean playOutdoors;
        private float currentVolume = 0.01f;

        public ColossusMovingSound(class_3414 soundEvent, int targetStage, boolean playOutdoors) {
            super(soundEvent, class_3419.field_15251, class_1113.method_43221());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = 0.01f;
            this.field_5441 = 1.0f;
            this.field_18936 = true;
            
            this.targetStage = targetStage;
            this.playOutdoors = playOutdoors;
        }

        @Override
        public void method_16896() {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) {
                this.method_24876();
                return;
            }
            // Once ended here, the manager builds a fresh instance when the band is entered again.
            if (currentTicks < CosmicPressureManager.STAGE2_TICKS || currentStage >= 4) { 
                this.method_24876(); 
                return; 
            }

            boolean isPlayerSheltered = SweeperEntity.isProtectedBySolidRoof(client.field_1687, client.field_1724.method_24515());
            boolean shouldBeAudible = ColossusSoundManager.currentStage == targetStage;
            // Indoors-only sounds are muted while isProtectedBySolidRoof is false.
            if (!playOutdoors && !isPlayerSheltered) {
                shouldBeAudible = false;
            }

            // Per tick, +0.05 climbs from 0 to 1.0 in 20 ticks and -0.04 falls to 0 in 25. The
            // result is scaled by 50 with a floor of 0.0001, e.g. 0.5 gives 25.
            if (shouldBeAudible) {
                // Fade in smoothly (about 20 ticks)
                currentVolume = Math.min(1.0f, currentVolume + 0.05f);
            } else {
                // Fade out smoothly (25 ticks)
                currentVolume = Math.max(0.0f, currentVolume - 0.04f);
            }

            // Scale the volume up so the sound carries further with distance
            this.field_5442 = Math.max(0.0001f, currentVolume * 50.0f);
        }
    }
}
