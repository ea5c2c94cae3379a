package net.caltanex.quietapocalypse.sound;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_746;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;

/**
 * Drives one looping ambience track whose loudness follows how long the player has been exposed to
 * Sweepers. tick runs once per client tick and moves exposureTimer between 0 and 60. It picks a
 * target volume only when the timer hits either end, steps currentVolume 0.02 toward that target,
 * and replaces the sound instance when it is no longer playing. The instance reads currentVolume
 * back on each of its own ticks.
 */
public class TenseMusicManager {
    private static AmbienceSoundInstance currentSound = null;
    private static int exposureTimer = 0;
    private static float targetVolume = 0.0f;
    private static float currentVolume = 0.0f;

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        // Check if player is exposed to Sweepers
        boolean isExposed = SweeperEntity.isPlayerExposed(client.field_1687, player.method_24515());

        if (isExposed) {
            // The timer saturates at 60, so after long exposure it takes 60 ticks of cover to
            // bring it back to 0.
            if (exposureTimer < 60) {
                exposureTimer++;
            }
        } else {
            if (exposureTimer > 0) {
                exposureTimer--;
            }
        }

        // Set target volume once the timer reaches either end
        if (exposureTimer >= 60) {
            // Between 1 and 59 the target keeps its last value. For example, 30 exposed ticks from
            // a quiet start leave the target at 0.001, and the music only rises once the timer
            // reaches 60.
            targetVolume = 1.0f;
        } else if (exposureTimer <= 0) {
            targetVolume = 0.001f;
        }

        // Fade fast
        if (currentVolume < targetVolume) {
            // At 0.02 per tick, a full fade from 0.001 up to 1.0 takes about 50 ticks.
            currentVolume = Math.min(targetVolume, currentVolume + 0.02f);
        } else if (currentVolume > targetVolume) {
            currentVolume = Math.max(targetVolume, currentVolume - 0.02f);
        }

        // Launch or track the sound instance
        if (currentSound == null || !client.method_1483().method_4877(currentSound)) {
            currentSound = new AmbienceSoundInstance();
            client.method_1483().method_4873(currentSound);
        }
    }

    public static float getCurrentVolume() {
        return currentVolume;
    }

    public static class AmbienceSoundInstance extends class_1101 {
        public AmbienceSoundInstance() {
            super(ModSounds.TENSE_AMBIENCE, class_3419.field_15256, class_1113.method_43221());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = 0.01f;
            this.field_5441 = 1.0f;
            this.field_18936 = true; // Play relative to the listener
        }

        @Override
        public void method_16896() {
            // Scales currentVolume by 1.5, so full exposure plays at 1.5 and the 0.001 floor plays
            // at 0.0015 rather than zero.
            this.field_5442 = TenseMusicManager.getCurrentVolume() * 1.5f;
        }
    }
}
