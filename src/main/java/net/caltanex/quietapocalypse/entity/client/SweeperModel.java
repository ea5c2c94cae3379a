package net.caltanex.quietapocalypse.entity.client;

import net.minecraft.class_2960;
import net.caltanex.quietapocalypse.QuietApocalypse;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every Sweeper shares the same three resources; the entity argument is not used to pick variants.
 */
public class SweeperModel extends GeoModel<SweeperEntity> {

    // Point to fetch the 3D model geometry JSON
    @Override
    public class_2960 getModelResource(SweeperEntity animatable) {
        // Resolves to assets/quiet_apocalypse/geo/sweeper.geo.json, which must exist or the model
        // fails to load.
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "geo/sweeper.geo.json");
    }

    // Point to fetch the skin PNG texture
    @Override
    public class_2960 getTextureResource(SweeperEntity animatable) {
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "textures/entity/sweeper.png");
    }

    // Point to fetch the animation file
    @Override
    public class_2960 getAnimationResource(SweeperEntity animatable) {
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "animations/sweeper.animation.json");
    }
}
