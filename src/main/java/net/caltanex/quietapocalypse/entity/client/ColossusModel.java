/*
 * Maps every Colossus to one fixed set of GeckoLib resources under the mod namespace: geometry,
 * texture and animation. None of the three lookups reads the animatable passed in, so all Colossi
 * share one look; ColossusRenderer builds this model.
 */
package net.caltanex.quietapocalypse.entity.client;

import net.minecraft.class_2960;
import net.caltanex.quietapocalypse.QuietApocalypse;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;

import software.bernie.geckolib.model.GeoModel;

public class ColossusModel extends GeoModel<ColossusEntity> {

    @Override
    public class_2960 getModelResource(ColossusEntity animatable) {
        // Paths are relative to the mod's asset namespace, so renaming the file means changing
        // this string.
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "geo/colossus.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ColossusEntity animatable) {
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "textures/entity/colossus.png");
    }

    @Override
    public class_2960 getAnimationResource(ColossusEntity animatable) {
        return class_2960.method_60655(QuietApocalypse.MOD_ID, "animations/colossus.animation.json");
    }
}
