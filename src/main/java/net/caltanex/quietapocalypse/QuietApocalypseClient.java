/*
 * Wires up the client side of the mod: renderer factories for the two entity types, a receiver for
 * the server's cosmic pressure payload, four end-of-tick handlers and one HUD render callback.
 * Each payload's stage and pressure ticks go to ColossusSoundManager.updateState, so that one call
 * is where pressure state from the server reaches the client.
 */
package net.caltanex.quietapocalypse;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.entity.client.ColossusRenderer;
import net.caltanex.quietapocalypse.entity.client.SweeperRenderer;
import net.caltanex.quietapocalypse.network.CosmicPressurePayload;
import net.caltanex.quietapocalypse.sound.ColossusSoundManager;
import net.caltanex.quietapocalypse.sound.TenseMusicManager;
import net.caltanex.quietapocalypse.vfx.DesaturateShaderManager;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;
import net.caltanex.quietapocalypse.vfx.SweeperHudOverlay;

public class QuietApocalypseClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register renderers for the Sweeper and Colossus entities
        EntityRendererRegistry.register(ModEntities.SWEEPER, SweeperRenderer::new);
        // The registry calls each constructor reference with a renderer context when it builds
        // renderers, so both renderer constructors must accept that single argument.
        EntityRendererRegistry.register(ModEntities.COLOSSUS, ColossusRenderer::new);

        // Apply incoming pressure updates on the client thread
        ClientPlayNetworking.registerGlobalReceiver(
                CosmicPressurePayload.ID,
                (payload, context) -> context.client().execute(() ->
                        ColossusSoundManager.updateState(payload.stage(), payload.pressureTicks())
                )
        );

        // Tick handlers run in registration order each client tick: music, then Colossus sounds,
        // then screen shake, then the stage-3 desaturation.
        ClientTickEvents.END_CLIENT_TICK.register(TenseMusicManager::tick);
        ClientTickEvents.END_CLIENT_TICK.register(ColossusSoundManager::tick);
        ClientTickEvents.END_CLIENT_TICK.register(ScreenShakeManager::tick);
        ClientTickEvents.END_CLIENT_TICK.register(DesaturateShaderManager::tick);
        // The HUD overlay is hooked to the render callback rather than the tick event, so it runs
        // once per drawn frame and can run more or less often than the 20-per-second tick handlers
        // above.
        HudRenderCallback.EVENT.register(SweeperHudOverlay::render);
    }
}
