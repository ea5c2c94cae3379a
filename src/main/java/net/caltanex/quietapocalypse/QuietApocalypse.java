package net.caltanex.quietapocalypse;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.caltanex.quietapocalypse.command.CosmicPressureCommand;
import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.event.SweeperSpawner;
import net.caltanex.quietapocalypse.network.CosmicPressurePayload;
import net.caltanex.quietapocalypse.sound.ModSounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point; everything here runs once on both client and dedicated server, before any
 * world loads.
 */
public class QuietApocalypse implements ModInitializer {
    public static final String MOD_ID = "quiet_apocalypse";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Quiet Apocalypse...");
        
        // Register our custom sound events
        ModSounds.registerSounds();

        // Register our Sweeper and Colossus entities
        ModEntities.registerModEntities();

        // Register the default attributes of both entities
        FabricDefaultAttributeRegistry.register(
                ModEntities.SWEEPER,
                SweeperEntity.createSweeperAttributes()
        );

        // Default attributes must be registered for each living entity type or spawning it fails;
        // the types must already be registered, which the line above guarantees.
        FabricDefaultAttributeRegistry.register(
                ModEntities.COLOSSUS,
                ColossusEntity.createColossusAttributes()
        );

        // Register the server-to-client cosmic pressure payload
        PayloadTypeRegistry.playS2C().register(CosmicPressurePayload.ID, CosmicPressurePayload.CODEC);

        // Run the Sweeper spawner at the end of every world tick
        ServerTickEvents.END_WORLD_TICK.register(SweeperSpawner::tick);

        // Advance the cosmic pressure at the end of every world tick
        ServerTickEvents.END_WORLD_TICK.register(CosmicPressureManager::tick);

        // Register our custom cosmic / admin commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // This callback fires whenever the command tree is rebuilt, so registration must stay
            // idempotent and free of one-time side effects.
            CosmicPressureCommand.register(dispatcher);
        });
    }
}
