/*
 * Checks the server half of a session. It covers how SweeperSpawner places Sweepers and keeps the
 * last spawn time in SweeperState across a save and reload, how a Sweeper flies and siphons, and
 * the roof rule of SweeperEntity.isPlayerExposed. It also covers how CosmicPressureManager's
 * per-player counter climbs, decays and leads to the Colossus strike and ascent. Most tests act
 * through HostTest.run and read the log or the objects afterwards; a few call the spawner, the
 * command registration or the payload codec directly.
 */
package net.caltanex.quietapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.caltanex.quietapocalypse.command.CosmicPressureCommand;
import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.event.SweeperSpawner;
import net.caltanex.quietapocalypse.event.SweeperState;
import net.caltanex.quietapocalypse.network.CosmicPressurePayload;
import net.caltanex.quietapocalypse.sound.ColossusSoundManager;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 9, run on the server side of a session, and the rules they rest on. */
class ServerJobsTest extends HostTest {
    /**
     * Counts every Sweeper in the main world, at any distance, through an accept-all filter.
     */
    private int sweepers() { return host.world.method_18198(ModEntities.SWEEPER, e -> true).size(); }

    /**
     * The stage three test keeps this object across later runs and expects it to show their
     * changes.
     */
    private CosmicPressureManager.PlayerPressureData pressure() { return CosmicPressureManager.getData(host.player); }

    @Test
    void sweeperSpawns160BlocksOut120AboveGroundAndTheTimeSurvivesAReload() {
        String out = run("tick 100");
        Matcher spawned = Pattern.compile("spawn quiet_apocalypse:sweeper at \\((\\S+), (\\S+), (\\S+)\\)").matcher(out);
        assertTrue(spawned.find());
        // Horizontal distance from the point (0.5, 0.5), allowed one block either way.
        assertEquals(160.0, Math.hypot(Double.parseDouble(spawned.group(1)) - 0.5, Double.parseDouble(spawned.group(3)) - 0.5), 1.0);
        assertEquals(class_1937.GROUND_Y + 120, Double.parseDouble(spawned.group(2)));
        assertTrue(out.contains("sound quiet_apocalypse:entity.sweeper.ambient hostile volume 12.0 pitch 1.0 to Player"));
        long spawnTime = SweeperState.getServerState(host.world).lastSpawnTime;
        assertTrue(spawnTime > 0 && spawnTime <= 100);

        // save then reload must bring back the same lastSpawnTime, and with it the wait that
        // blocks a second spawn.
        run("save", "reload");
        SweeperState reloaded = SweeperState.getServerState(host.world);
        assertEquals(spawnTime, reloaded.lastSpawnTime);
        run("tick 100");
        assertEquals(1, sweepers(), "48000 ticks must pass before the next spawn");
    }

    @Test
    void noSpawnWithTwoSweepersOrOutsideTheOverworld() {
        // Two Sweepers 500 blocks out already count toward the cap of two, so 100 ticks add none.
        spawn(ModEntities.SWEEPER, 500, 184, 500);
        spawn(ModEntities.SWEEPER, -500, 184, 500);
        run("tick 100");
        assertEquals(2, sweepers());

        class_3218 nether = host.server.method_3847(class_1937.field_25180);
        nether.method_8649(new class_3222(nether, "Visitor"));
        // SweeperSpawner.tick is called straight on the nether world, which has a player in it, a
        // hundred times without the session's own ticking.
        for (int i = 0; i < 100; i++) SweeperSpawner.tick(nether);
        assertTrue(nether.method_18198(ModEntities.SWEEPER, e -> true).isEmpty());
    }

    @Test
    void sweeperHoldsItsHeightSteersToAnExposedPlayerAndPlaysNearSoundAndDust() {
        SweeperEntity sweeper = spawn(ModEntities.SWEEPER, 0.5, 184, 60.5);
        String out = run("tick 100");
        // The Sweeper starts 60 blocks along z from a player in the open. In 100 ticks it closes
        // at least 5 blocks while staying within a block of 184.
        assertTrue(sweeper.method_23321() < 55, "flies toward the exposed player");
        assertEquals(184, sweeper.method_23318(), 1.0);
        assertTrue(out.contains("sound quiet_apocalypse:entity.sweeper.near hostile volume 15.0"));
        assertTrue(out.contains("client particle minecraft:ash"));
    }

    @Test
    void siphonHoldsThenLiftsAndHurtsAnExposedPlayer() {
        spawn(ModEntities.SWEEPER, 0.5, 184, 0.5);
        // Directly overhead, the attack sound and a 30-tick darkness come within 5 ticks. By tick
        // 90 come slowness, a small lift, and a drop in method_6032 to 14 from the 20 kept in the
        // roofed test.
        String out = run("tick 5");
        assertTrue(out.contains("sound quiet_apocalypse:entity.sweeper.attack hostile volume 10.0 pitch 1.0 to Player"));
        assertTrue(out.contains("effect minecraft:darkness 30t"));
        out = run("tick 85");
        assertTrue(out.contains("effect minecraft:slowness 40t amplifier 2"));
        assertTrue(out.contains("velocity (0.00, 0.02, 0.00) sent to Player"));
        assertTrue(out.contains("particles minecraft:dragon_breath"));
        assertEquals(14.0f, host.player.method_6032());
    }

    @Test
    void siphonLeavesARoofedPlayerAlone() {
        spawn(ModEntities.SWEEPER, 0.5, 184, 0.5);
        String out = run("roof 70", "tick 100");
        assertFalse(out.contains("effect minecraft:"), out);
        assertEquals(20.0f, host.player.method_6032());
    }

    @Test
    void siphonTakesTheExposedPlayerAndNotARoofedOneBesideIt() {
        // The roof over the host player does not cover a second player 3 blocks along x, so the
        // siphon turns to that player.
        class_3222 other = new class_3222(host.world, "Other");
        other.method_5808(3.5, class_1937.GROUND_Y, 0.5, 0, 0);
        host.world.method_8649(other);
        spawn(ModEntities.SWEEPER, 0.5, 184, 0.5);
        String out = run("roof 70", "tick 20");
        assertTrue(out.contains("effect minecraft:darkness 30t amplifier 0 on Other"));
        assertFalse(out.contains(" on Player"), out);
    }

    @Test
    void onlyAnOpaqueNonLeafBlockWithin130AboveIsARoof() {
        class_2338 feet = host.player.method_24515();
        assertTrue(SweeperEntity.isPlayerExposed(host.world, feet));
        // The feet stand at 64, so stone at 200 is 136 blocks up, past the 130 limit. Leaves at 90
        // are 26 up but do not count, and stone at 80, 16 up, does.
        host.world.method_8501(new class_2338(0, 200, 0), class_2246.field_10340.method_9564());
        assertTrue(SweeperEntity.isPlayerExposed(host.world, feet), "130 blocks up is too far");
        host.world.method_8501(new class_2338(0, 90, 0), class_2246.field_10503.method_9564());
        assertTrue(SweeperEntity.isPlayerExposed(host.world, feet), "leaves are no roof");
        host.world.method_8501(new class_2338(0, 80, 0), class_2246.field_10340.method_9564());
        assertFalse(SweeperEntity.isPlayerExposed(host.world, feet));
    }

    @Test
    void shelterRaisesPressureAndExposureLetsItDecayToAReset() {
        // Ten roofed ticks raise the counter to 10. Ten exposed ticks take it to 5 and ten more to
        // 0, where the strike target is cleared too.
        run("roof 70", "tick 10");
        assertEquals(10, pressure().ticks);
        run("roof off", "tick 10");
        assertEquals(5, pressure().ticks);
        run("tick 10");
        assertEquals(0, pressure().ticks);
        assertNull(pressure().strikeTargetPos);
    }

    @Test
    void stageTwoHumsAndCrumblesTheCeiling() {
        String out = run("roof 70", "/cosmicpressure set 90", "tick 40");
        assertTrue(out.contains("sound minecraft:entity.warden.heartbeat hostile volume 0.25 pitch 0.85"));
        assertTrue(out.contains("particles minecraft:block[minecraft:stone] to Player"));
        assertEquals(2, ColossusSoundManager.getCurrentStage());
    }

    @Test
    void stageThreeSpawnsTheColossusAboveTheLockedTarget() {
        run("/cosmicpressure trigger", "tick 1");
        CosmicPressureManager.PlayerPressureData data = pressure();
        assertTrue(data.isTargetLocked);
        ColossusEntity colossus = (ColossusEntity) host.world.method_14190(data.colossusEntityUuid);
        // GROUND_Y + 425 is 489, the height the client tests spawn their Colossus at.
        assertEquals(class_1937.GROUND_Y + 425, colossus.method_23318(), 1e-9);
        // Moving the player 30 blocks off leaves the target's x at 0.5, so the lock holds the spot
        // where the strike was triggered.
        run("tp 30 64 30", "tick 20");
        assertEquals(0.5, data.strikeTargetPos.field_1352, 1e-9);
        assertEquals(3, ColossusSoundManager.getCurrentStage());
    }

    @Test
    void strikeShowsTheBeamFor11TicksThenBlastsTheShaftAndResets() {
        // The player stands at y 40, 24 blocks below 64. One tick after the strike plus nine more
        // shows only the beam, and the next tick, the eleventh in all, brings the blasts.
        run("tp 0.5 40 0.5", "/cosmicpressure strike", "tick 1");
        ColossusEntity colossus = (ColossusEntity) host.world.method_14190(pressure().colossusEntityUuid);
        String beam = run("tick 9");
        assertTrue(beam.contains("particles minecraft:end_rod to Player"));
        assertFalse(beam.contains("explosion power"));
        String impact = run("tick 1");
        // From 64 down to 40 in steps of 6 gives five blasts of power 10, then a power 15 blast
        // and lightning at the player's depth.
        assertTrue(impact.contains("explosion power 10.0 with fire (mob) at (0.50, 64.00, 0.50) x5"), "blasts at 64, 58, 52, 46 and 40");
        assertTrue(impact.contains("explosion power 15.0 with fire (mob) at (0.50, 40.00, 0.50)"));
        assertTrue(impact.contains("spawn minecraft:lightning_bolt at (0.50, 40.00, 0.50)"));
        assertTrue(colossus.isAscending());
        assertEquals(0, pressure().ticks);
        assertEquals(-1, pressure().strikeDelayTicks);
        assertTrue(ScreenShakeManager.getShakeIntensity() > 7.0f);
        assertEquals(0.9f, ColossusSoundManager.getFlashAlpha(), 1e-6);
    }

    @Test
    void aLockedStrikeFallsInItsOwnWorldAfterThePlayerLeavesIt() {
        run("/cosmicpressure strike", "tick 1");
        ColossusEntity colossus = (ColossusEntity) host.world.method_14190(pressure().colossusEntityUuid);
        class_3218 nether = host.server.method_3847(class_1937.field_25180);
        // The player goes to the nether after the strike starts, yet the lightning must still fall
        // in the world the strike was locked in.
        host.player.method_48105(nether, 0.5, class_1937.GROUND_Y, 0.5, null, 0, 0);
        run("tick 10");
        assertEquals(-1, pressure().strikeDelayTicks);
        assertTrue(colossus.isAscending());
        assertEquals(1, host.world.method_18198(class_1299.field_6112, e -> true).size());
        assertTrue(nether.method_18198(class_1299.field_6112, e -> true).isEmpty());
    }

    @Test
    void colossusHoldsStillThenAscendsAndIsGoneAbove750() {
        ColossusEntity colossus = spawn(ModEntities.COLOSSUS, 0.5, 700, 0.5);
        run("tick 5");
        assertEquals(700, colossus.method_23318(), 1e-9);
        colossus.startAscending();
        run("tick 1");
        assertEquals(703.5, colossus.method_23318(), 1e-9);
        run("tick 1");
        assertEquals(707.0, colossus.method_23318(), 1e-9, "3.5 blocks a tick, not moved twice");
        run("tick 13");
        // After 13 more ticks it would stand at 707 + 13 × 3.5 = 752.5, above 750, so it is gone.
        assertNull(host.world.method_14190(colossus.method_5667()));
    }

    @Test
    void commandSetsTheCounterInRangeForOperatorPlayersOnly() throws Exception {
        // 70 seconds at 20 ticks each is 1400 ticks, and the rejected set and console strike that
        // follow leave that value unchanged.
        assertTrue(run("/cosmicpressure set 70").contains("Cosmic Pressure set to 70 seconds (1400 ticks)."));
        assertEquals(1400, pressure().ticks);
        assertTrue(run("/cosmicpressure set 141").contains("Integer must not be more than 140, found 141"));
        assertTrue(run("console cosmicpressure strike").contains("A player is required to run this command here"));
        assertEquals(1400, pressure().ticks);

        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CosmicPressureCommand.register(dispatcher);
        // A source built with 0 is expected to throw. In the stub dispatcher a root child whose
        // requirement fails is skipped, and at position 0 the walk then throws Unknown or
        // incomplete command.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("cosmicpressure strike", new class_2168(host.player, 0, "Player")));
    }

    @Test
    void payloadCodecCarriesStageThenTicks() {
        class_9129 buf = new class_9129();
        CosmicPressurePayload.CODEC.encode(buf, new CosmicPressurePayload(3, 2650));
        // Both numbers fit in three bytes in all, so neither is written as a fixed four-byte int.
        assertEquals(3, buf.readableBytes());
        assertEquals(new CosmicPressurePayload(3, 2650), CosmicPressurePayload.CODEC.decode(buf));
    }
}
