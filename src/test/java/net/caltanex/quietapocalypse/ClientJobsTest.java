/*
 * Drives the client half of a session with typed lines through HostTest.run. It then checks either
 * the printed sound, post effect, HUD and render records, or the static readings of
 * TenseMusicManager and ScreenShakeManager. frames and factor build on run, so each call clears
 * the log first and keeps only the last frame's output.
 */
package net.caltanex.quietapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.sound.TenseMusicManager;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;
import org.junit.jupiter.api.Test;

/** Jobs 10 to 15, run on the client side of a session with the mixins applied, and the rules they rest on. */
class ClientJobsTest extends HostTest {
    /**
     * Every frame is its own run, which resets the log, so only the last frame's text comes back;
     * a count of 0 gives the empty string.
     */
    private String frames(int count) {
        String last = "";
        for (int i = 0; i < count; i++) last = run("frame");
        return last;
    }

    @Test
    void trumpetAmbiencePlaysIndoorsInStageTwoThenGivesWayToTensionAndEndsBelow1800() {
        // At 20 ticks a second, set 90 puts the counter at 1800 ticks; the later set 10 means 200,
        // below that mark.
        String out = run("roof 70", "/cosmicpressure set 90", "tick 25");
        assertTrue(out.contains("sound started quiet_apocalypse:entity.colossus.trumpet_ambience"));
        assertTrue(out.contains("sound quiet_apocalypse:entity.colossus.trumpet_ambience volume 50.00"));
        out = run("/cosmicpressure trigger", "tick 2");
        assertTrue(out.contains("sound stopped quiet_apocalypse:entity.colossus.trumpet_ambience"));
        assertTrue(out.contains("sound started quiet_apocalypse:entity.colossus.trumpet_tension"));
        assertTrue(run("/cosmicpressure set 10", "tick 1").contains("sound done quiet_apocalypse:entity.colossus.trumpet_tension"));
    }

    @Test
    void tenseMusicFollowsSixtyTicksOfExposureAndHoldsInBetween() {
        // Under the roof the volume rests at 0.001. Once exposed, 59 ticks leave it there and 110
        // reach 1.0, so the rise after the switch ends within 50 ticks.
        run("roof 70", "tick 120");
        assertEquals(0.001f, TenseMusicManager.getCurrentVolume(), 1e-6);
        run("roof off", "tick 59");
        assertEquals(0.001f, TenseMusicManager.getCurrentVolume(), 1e-6, "the target changes only at 60 exposed ticks");
        String out = run("tick 51");
        assertEquals(1.0f, TenseMusicManager.getCurrentVolume(), 1e-6);
        assertTrue(out.contains("sound quiet_apocalypse:music.tense_ambience volume 1.50"));
    }

    @Test
    void anAttackingSweeperShakesTheCameraLessWithDistance() {
        spawn(ModEntities.SWEEPER, 0.5, 184, 0.5);
        run("tick 300", "frame");
        // The 120 is the Sweeper's height of 184 (GROUND_Y + 120 in the server tests) less the
        // ground, giving 2.5 × 0.52 = 1.3.
        assertEquals(2.5f * (1 - 120 / 250f), ScreenShakeManager.getShakeIntensity(), 1e-3);
        assertEquals(ScreenShakeManager.getYawOffset(), host.client.field_1773.method_19418().method_19330(), 1e-5);
    }

    @Test
    void impulseShakeDecaysByTwelvePercentATick() {
        run("tick 60");
        ScreenShakeManager.triggerViolentShake(8.0f);
        run("tick 1");
        // One tick of decay: 8.0 × 0.88 = 7.04.
        assertEquals(7.04f, ScreenShakeManager.getShakeIntensity(), 1e-4);
    }

    @Test
    void desaturationLoadsInStageThreeRampsFactorAndIsDroppedAfterTheStrike() {
        assertTrue(run("tick 1", "/cosmicpressure set 130", "tick 1").contains("post effect loaded minecraft:shaders/post/desaturate.json"));
        assertTrue(frames(1).contains("post effect minecraft:shaders/post/desaturate.json [quiet_apocalypse_desaturate{"));
        // The factor is 0.5 on the first frame and 0.75 after 100 more ticks, an average climb of
        // 0.0025 a tick.
        assertEquals(0.5f, factor(), 1e-6);
        run("tick 100");
        assertEquals(0.75f, factor(), 1e-6);
        // The strike blasts on its eleventh tick, as ServerJobsTest shows, so twelve ticks checks
        // one tick past it.
        run("/cosmicpressure strike", "tick 12");
        assertNull(host.client.field_1773.method_3183());
    }

    private float factor() {
        String out = frames(1);
        // Adding 7 skips the text Factor=, so the number is read up to the closing brace.
        int at = out.indexOf("Factor=") + 7;
        return Float.parseFloat(out.substring(at, out.indexOf('}', at)));
    }

    @Test
    void hudDrawsLetterboxWhileShelteredAndVignetteWithTextInStageThree() {
        run("roof 70", "/cosmicpressure set 45", "tick 1");
        String out = frames(400);
        // Each bar is 30 units tall on a 427 by 240 HUD; 15.6 units of the top bar and 14.4 of the
        // bottom bar lie on screen.
        assertTrue(out.contains("hud fill (0.0, -14.4)-(427.0, 15.6) #FF000000"), out);
        assertTrue(out.contains("hud fill (0.0, 225.6)-(427.0, 255.6) #FF000000"), out);
        out = run("/cosmicpressure set 130", "tick 1", "frame");
        assertTrue(out.contains("hud texture minecraft:textures/misc/vignette.png (0.0, 0.0)-(427.0, 240.0) colour (0.45, 0.45, 0.45, 1.00) blend ZERO/ONE_MINUS_SRC_COLOR/ONE/ZERO"), out);
        assertTrue(out.contains("hud text \"A B A N D O N   H O P E\""));
    }

    @Test
    void hudDarkensTheEdgesAndSlidesSideBarsAsASweeperComesNear() {
        run("tick 60");
        frames(400);
        spawn(ModEntities.SWEEPER, 0.5, 184, 20.5);
        run("tick 1");
        String out = frames(400);
        assertTrue(out.contains("hud texture minecraft:textures/misc/vignette.png (0.0, 0.0)-(427.0, 240.0) colour (1.00, 1.00, 1.00, 1.00)"), out);
        assertTrue(out.contains("colour (0.97, 0.97, 0.97, 1.00)"), "the heavy pass for a close Sweeper");
        // Both side bars are 40 units wide, and the right one ends 1.6 units past the 427-unit
        // edge.
        assertTrue(out.contains("hud fill (0.0, 0.0)-(40.0, 240.0) #FF000000"), out);
        assertTrue(out.contains("hud fill (388.6, 0.0)-(428.6, 240.0) #FF000000"), out);
    }

    @Test
    void renderersScaleAndTurnTheModelsAndFindTheirFilesAndIdleAnimation() {
        spawn(ModEntities.SWEEPER, 0.5, 184, 40.5);
        spawn(ModEntities.COLOSSUS, 0.5, 489, 0.5);
        String out = run("tick 1", "frame");
        assertTrue(out.contains("scale 39.0, rotation 90.0 deg about Y, shadow 0.0, geo assets/quiet_apocalypse/geo/sweeper.geo.json, "
                + "texture assets/quiet_apocalypse/textures/entity/sweeper.png, animations assets/quiet_apocalypse/animations/sweeper.animation.json []"), out);
        assertTrue(out.contains("scale 60.0, rotation 0.0 deg about Y, shadow 0.0, geo assets/quiet_apocalypse/geo/colossus.geo.json, "
                + "texture assets/quiet_apocalypse/textures/entity/colossus.png, animations assets/quiet_apocalypse/animations/colossus.animation.json "
                + "[animation.colossus.idle (loop)]"), out);
    }
}
