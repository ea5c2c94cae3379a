/*
 * Loads the mod through the host session and checks what its common and client start-up left
 * behind. Registry entries are checked directly: seven sounds, two entity types with their
 * attribute defaults, the payload type and the renderer factories. The tick handlers, receiver,
 * HUD and camera mixin are proven only by their effects after a few typed lines.
 */
package net.caltanex.quietapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.network.CosmicPressurePayload;
import net.caltanex.quietapocalypse.sound.ColossusSoundManager;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: the mod loaded through its fabric.mod.json, as the host does. */
class StartTest extends HostTest {
    /**
     * Pairs the quiet_apocalypse namespace with a path for the registry lookups below.
     */
    private static class_2960 id(String path) { return class_2960.method_60655("quiet_apocalypse", path); }

    @Test
    void commonStartRegistersSoundsEntitiesPayloadTickHandlersAndCommand() {
        for (String sound : List.of("entity.sweeper.ambient", "entity.sweeper.near", "entity.sweeper.attack", "music.tense_ambience",
                "entity.colossus.trumpet_ambience", "entity.colossus.trumpet_tension", "entity.colossus.attack")) {
            // The sound's own id is the failure message, so a miss names the entry.
            assertNotNull(class_7923.field_41172.method_10223(id(sound)), sound);
        }
        assertSame(ModEntities.SWEEPER, class_7923.field_41177.method_10223(id("sweeper")));
        assertSame(ModEntities.COLOSSUS, class_7923.field_41177.method_10223(id("colossus")));
        // The same attribute defaults to 500 for the Sweeper and 1000 for the Colossus.
        assertEquals(500.0, class_5135.method_26873(ModEntities.SWEEPER).method_26864(class_5134.field_23716));
        assertEquals(1000.0, class_5135.method_26873(ModEntities.COLOSSUS).method_26864(class_5134.field_23716));
        assertNotNull(PayloadTypeRegistryImpl.PLAY_S2C.get(CosmicPressurePayload.ID.id()));

        // The tick handlers show only by their effects: 100 roofed ticks give a counter of 100,
        // and a Sweeper appears.
        run("roof 70", "tick 100");
        assertEquals(100, CosmicPressureManager.getData(host.player).ticks);
        assertEquals(1, host.world.method_18198(ModEntities.SWEEPER, e -> true).size());
        assertTrue(run("/cosmicpressure strike").contains("Triggered Instant Orbital Strike!"));
    }

    @Test
    void clientStartRegistersRenderersReceiverTickHandlersAndHud() {
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(ModEntities.SWEEPER));
        assertTrue(EntityRendererRegistry.FACTORIES.containsKey(ModEntities.COLOSSUS));
        String out = run("roof 70", "/cosmicpressure set 10", "tick 1");
        // Set 10 is 200 ticks on the server. Reading that from the client's ColossusSoundManager
        // after one tick shows the payload came through the receiver.
        assertEquals(200, ColossusSoundManager.getCurrentTicks());
        assertTrue(out.contains("sound started quiet_apocalypse:music.tense_ambience"));
        assertTrue(run("/cosmicpressure strike", "tick 11", "frame").contains("hud fill (0.0, 0.0)-(427.0, 240.0) #E5FFFFFF"));
    }

    @Test
    void cameraMixinAddsTheShakeToTheCamerasRotation() {
        ScreenShakeManager.triggerViolentShake(8.0f);
        run("tick 1", "frame");
        class_4184 camera = host.client.field_1773.method_19418();
        // A non-zero offset keeps the equality checks below from passing on two zeros.
        assertNotEquals(0.0f, ScreenShakeManager.getYawOffset());
        assertEquals(ScreenShakeManager.getYawOffset(), camera.method_19330(), 1e-5);
        assertEquals(ScreenShakeManager.getPitchOffset(), camera.method_19329(), 1e-5);
    }
}
