package net.caltanex.quietapocalypse.vfx;

import net.minecraft.class_279;
import net.minecraft.class_283;
import net.minecraft.class_284;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.mixin.GameRendererAccessor;
import net.caltanex.quietapocalypse.mixin.PostEffectProcessorAccessor;
import net.caltanex.quietapocalypse.sound.ColossusSoundManager;

/**
 * Applies a grayscale post effect during stage 3 of the colossus sequence, using the stage and
 * ticks held by ColossusSoundManager. tick loads the shader once through GameRendererAccessor.
 * Every tick after that, it sets the Factor uniform of each pass to a progress value that ramps
 * from 0 to 1. Any other stage, or leaving the world, unloads the shader through method_3207.
 * isShaderLoaded records whether this class loaded it, so loading and unloading each happen once
 * per change.
 */
public class DesaturateShaderManager {
    private static boolean isShaderLoaded = false;
    private static final class_2960 DESATURATE_SHADER = class_2960.method_60655("minecraft", "shaders/post/desaturate.json");

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            // Cleanup outside game
            if (isShaderLoaded && client.field_1773 != null) {
                // Unloading only when this class loaded the shader leaves any post effect it did
                // not load alone.
                client.field_1773.method_3207();
                isShaderLoaded = false;
            }
            return;
        }

        int currentStage = ColossusSoundManager.getCurrentStage();
        int currentTicks = ColossusSoundManager.getCurrentTicks();

        // Stage 3 desaturation ramps in over 400 ticks starting at tick 2400
        if (currentStage == 3) {
            // For example, STAGE3_TICKS + 100 gives 0.25. Ticks before STAGE3_TICKS clamp to 0,
            // and from STAGE3_TICKS + 400 onward the value stays at 1.
            float stage3Progress = class_3532.method_15363((currentTicks - CosmicPressureManager.STAGE3_TICKS) / 400.0f, 0.0f, 1.0f);
            
            if (!isShaderLoaded) {
                // Load the desaturation post-processing shader
                ((GameRendererAccessor) client.field_1773).callLoadPostProcessor(DESATURATE_SHADER);
                isShaderLoaded = true;
            }

            class_279 processor = client.field_1773.method_3183();
            // A null processor skips only this tick's uniform writes; isShaderLoaded stays true,
            // so no reload is attempted.
            if (processor != null) {
                // Target grayscale factor increases from 0.0 to 1.0
                for (class_283 pass : ((PostEffectProcessorAccessor) processor).getPasses()) {
                    class_284 factorUniform = pass.method_1295().method_1271("Factor");
                    // A pass whose shader has no Factor uniform is left unchanged.
                    if (factorUniform != null) {
                        factorUniform.method_1251(stage3Progress);
                    }
                }
            }
        } else if (isShaderLoaded) {
            // Unload once the stage is no longer 3
            client.field_1773.method_3207();
            isShaderLoaded = false;
        }
    }
}
