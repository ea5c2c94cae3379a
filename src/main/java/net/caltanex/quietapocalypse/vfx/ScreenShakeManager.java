package net.caltanex.quietapocalypse.vfx;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;

/**
 * Computes camera angle offsets each tick from two shake sources. One is continuous and scales
 * with the nearest Sweeper that passes the method_6510 filter; the other is a one-off impulse set
 * by triggerViolentShake. tick must run every client tick, and CameraMixin reads getShakeIntensity
 * and the offsets afterwards. The stronger source wins; the two are not added together.
 */
public class ScreenShakeManager {
    private static float sweeperShakeIntensity = 0.0f;
    private static float impulseShakeIntensity = 0.0f;
    private static float pitchOffset = 0.0f;
    private static float yawOffset = 0.0f;

    /**
     * Overwrites any impulse still decaying. ColossusSoundManager passes 8.0 when stage 4 arrives.
     */
    public static void triggerViolentShake(float intensity) {
        impulseShakeIntensity = intensity;
    }

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        // Clearing every value on leaving the world stops a shake from carrying into the next
        // session.
        if (player == null || client.field_1687 == null) {
            sweeperShakeIntensity = 0.0f;
            impulseShakeIntensity = 0.0f;
            pitchOffset = 0.0f;
            yawOffset = 0.0f;
            return;
        }

        float targetSweeperIntensity = 0.0f;
        double searchBox = 250.0;
        for (SweeperEntity sweeper : client.field_1687.method_8390(SweeperEntity.class, player.method_5829().method_1014(searchBox), e -> e.method_6510())) {
            double dist = player.method_5739(sweeper);
            if (dist < searchBox) {
                // Linear falloff: a Sweeper at 50 blocks gives 1 - 50/250 = 0.8, and times 2.5
                // that makes 2.0. The highest value among all Sweepers becomes the target.
                float distFactor = 1.0f - (float) class_3532.method_15350(dist / searchBox, 0.0, 1.0);
                targetSweeperIntensity = Math.max(targetSweeperIntensity, distFactor * 2.5f);
            }
        }

        // Lerp sweeper intensity smoothly
        sweeperShakeIntensity = class_3532.method_16439(0.05f, sweeperShakeIntensity, targetSweeperIntensity);

        // Decay impulse shake
        if (impulseShakeIntensity > 0.01f) {
            // Decays by 12% per tick, so an impulse of 8.0 drops below 0.01 after about 53 ticks
            // and is then zeroed.
            impulseShakeIntensity *= 0.88f;
        } else {
            impulseShakeIntensity = 0.0f;
        }

        float totalIntensity = Math.max(sweeperShakeIntensity, impulseShakeIntensity);

        if (totalIntensity > 0.01f) {
            // World time drives the waves, with pitch at rate 2.5 and yaw at 2.2, so the two drift
            // out of phase. Each gets a random jitter of up to ±0.6, and both are scaled by the
            // combined intensity.
            long time = client.field_1687.method_8510();
            // Sine/cosine wobble plus random shivering
            pitchOffset = (class_3532.method_15374(time * 2.5f) * 1.6f + (client.field_1687.field_9229.method_43057() - 0.5f) * 1.2f) * totalIntensity;
            yawOffset = (class_3532.method_15362(time * 2.2f) * 1.6f + (client.field_1687.field_9229.method_43057() - 0.5f) * 1.2f) * totalIntensity;
        } else {
            pitchOffset = 0.0f;
            yawOffset = 0.0f;
        }
    }

    public static float getPitchOffset() {
        return pitchOffset;
    }

    public static float getYawOffset() {
        return yawOffset;
    }

    public static float getShakeIntensity() {
        return Math.max(sweeperShakeIntensity, impulseShakeIntensity);
    }
}
