package net.caltanex.quietapocalypse.vfx;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.event.CosmicPressureManager;
import net.caltanex.quietapocalypse.sound.ColossusSoundManager;

/**
 * Draws the HUD layers of the Sweeper and colossus effects each frame, in this order: a white
 * impact flash, a stage 3 vignette, top and bottom letterbox bars, stage 3 warning text, and
 * finally a vignette with side bars driven by Sweeper distance. Stage, ticks and flash alpha come
 * from ColossusSoundManager, and shelter comes from SweeperEntity.isProtectedBySolidRoof. The two
 * bar intensities are static fields eased toward their targets by frame duration, so the bars
 * slide instead of jumping.
 */
public class SweeperHudOverlay {
    private static final class_2960 VIGNETTE_TEXTURE = class_2960.method_60655("minecraft", "textures/misc/vignette.png");
    private static float currentVerticalIntensity = 0.0f;
    private static float currentHorizontalIntensity = 0.0f;

    public static void render(class_332 drawContext, class_9779 renderTickCounter) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // Resetting both intensities makes the bars start from zero again the next time a world is
        // loaded.
        if (player == null || client.field_1687 == null) {
            currentVerticalIntensity = 0.0f;
            currentHorizontalIntensity = 0.0f;
            return; 
        }

        int width = drawContext.method_51421();
        int height = drawContext.method_51443();
        // Multiplying the lerp step by the frame duration ties the easing speed to elapsed time
        // rather than to the number of frames drawn.
        float lastFrameDuration = renderTickCounter.method_60636();

        int currentStage = ColossusSoundManager.getCurrentStage();
        int currentTicks = ColossusSoundManager.getCurrentTicks();
        boolean isSheltered = SweeperEntity.isProtectedBySolidRoof(client.field_1687, player.method_24515());

        // Detonation Impact Flash Effect
        float flashAlpha = ColossusSoundManager.getFlashAlpha();
        if (flashAlpha > 0.01f) {
            int alphaInt = (int) (flashAlpha * 255.0f);
            // Alpha goes into the top byte over white. For example, an alpha of 0.5 becomes 127,
            // which gives the color 0x7FFFFFFF.
            int flashColor = (alphaInt << 24) | 0xFFFFFF;
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            drawContext.method_25294(0, 0, width, height, flashColor);
            RenderSystem.disableBlend();
        }

        // Stage 3 Intense Vignette (Dark Fringe)
        if (currentStage == 3) {
            float stage3Progress = class_3532.method_15363((currentTicks - CosmicPressureManager.STAGE3_TICKS) / 400.0f, 0.0f, 1.0f);
            if (stage3Progress > 0.01f) {
                // Darkening is capped at 0.9 when progress is complete.
                float vignetteAmount = stage3Progress * 0.9f;
                RenderSystem.enableBlend();
                // With a ZERO source and a ONE_MINUS_SRC_COLOR destination, the screen is
                // multiplied by one minus the texture color after setShaderColor has scaled it, so
                // a larger amount darkens more. Alpha takes the source value.
                RenderSystem.blendFuncSeparate(
                        GlStateManager.class_4535.ZERO,
                        GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
                        GlStateManager.class_4535.ONE,
                        GlStateManager.class_4534.ZERO
                );
                RenderSystem.setShaderColor(vignetteAmount, vignetteAmount, vignetteAmount, 1.0f);
                drawContext.method_25290(VIGNETTE_TEXTURE, 0, 0, 0.0f, 0.0f, width, height, width, height);
                
                // Restores the shader color and blend state so that HUD drawing later in the frame
                // is unaffected.
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                RenderSystem.defaultBlendFunc();
                RenderSystem.disableBlend();
            }
        }

        // Top and Bottom Cinematic Letterboxing Bars (fractional scaling)
        float targetHorizontalFactor = 0.0f;
        if (currentStage == 3) {
            float stage3Progress = class_3532.method_15363((currentTicks - CosmicPressureManager.STAGE3_TICKS) / 400.0f, 0.0f, 1.0f);
            // The bars retract as stage 3 goes on: 200 ticks into the stage gives progress 0.5 and
            // a target of 0.5.
            targetHorizontalFactor = 1.0f - stage3Progress;
        } else if (isSheltered) {
            // Slide in while sheltered as the ticks approach 1800
            targetHorizontalFactor = class_3532.method_15363(currentTicks / (float) CosmicPressureManager.STAGE2_TICKS, 0.0f, 1.0f);
        } else {
            // Slide out when exposed
            targetHorizontalFactor = 0.0f;
        }

        // Smoothly lerp horizontal intensity over time
        currentHorizontalIntensity = class_3532.method_16439(lastFrameDuration * 0.08f, currentHorizontalIntensity, targetHorizontalFactor);

        // Bars are at most 12% of the height. For example, a height of 480 gives 57.6 px, and an
        // intensity of 0.5 shows 28.8 px.
        float maxHorizontalBarHeight = height * 0.12f;
        float exactBarHeight = maxHorizontalBarHeight * currentHorizontalIntensity;

        // A bar under 0.1 px tall is not drawn.
        if (exactBarHeight > 0.1f) {
            int barHeightInt = (int) maxHorizontalBarHeight + 2; // Add 2px to hide rounding gaps

            // Top bar, flush to the top edge and drawn with solid black
            drawContext.method_51448().method_22903();
            // The bar is always drawn at full height and translated, so only exactBarHeight of it
            // is on screen; the offset moves from -max up to 0.
            drawContext.method_51448().method_46416(0.0f, -maxHorizontalBarHeight + exactBarHeight, 0.0f);
            drawContext.method_25294(0, 0, width, barHeightInt, 0xFF000000);
            drawContext.method_51448().method_22909();

            // Bottom bar, flush to the bottom edge and drawn with solid black
            drawContext.method_51448().method_22903();
            // The bottom bar starts exactBarHeight above the bottom edge, and the rest of it runs
            // off-screen.
            drawContext.method_51448().method_46416(0.0f, height - exactBarHeight, 0.0f);
            drawContext.method_25294(0, 0, width, barHeightInt, 0xFF000000);
            drawContext.method_51448().method_22909();
        }

        // Abandon hope indicator inside stage 3
        if (currentStage == 3) {
            int centerX = width / 2;
            String text = "A B A N D O N   H O P E";
            // Raised 6 px above the vertical centre; horizontal centring uses the measured text
            // width.
            int textY = (height / 2) - 6;
            int textWidth = client.field_1772.method_1727(text);
            drawContext.method_51433(client.field_1772, text, centerX - (textWidth / 2), textY, 0xFFFFFFFF, true);

            String subText = "You stayed home too long. Seek the open sky";
            int subTextWidth = client.field_1772.method_1727(subText);
            int subTextY = height - 58; // Above the hotbar at the bottom of the screen
            drawContext.method_51433(client.field_1772, subText, centerX - (subTextWidth / 2), subTextY, 0xFFAAAAAA, true);
        }

        // Calculate target vertical factor from the horizontal distance to Sweepers within 250 blocks
        float tickDelta = renderTickCounter.method_60637(true);
        // Positions are interpolated at tickDelta, so the distance moves smoothly between ticks.
        class_243 playerPos = player.method_30950(tickDelta);

        float rawTargetVerticalIntensity = 0.0f;
        if (!isSheltered) {
            // Every Sweeper inside the 250-block box counts here, since the filter is always true,
            // which differs from ScreenShakeManager. Height difference is ignored.
            for (SweeperEntity sweeper : client.field_1687.method_8390(SweeperEntity.class, player.method_5829().method_1014(250.0), e -> true)) {
                class_243 sweeperPos = sweeper.method_30950(tickDelta);
                double dx = playerPos.field_1352 - sweeperPos.field_1352;
                double dz = playerPos.field_1350 - sweeperPos.field_1350;
                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

                // Ramp factor smoothly from 20.0 blocks to 180.0 blocks
                float factor = class_3532.method_37958((float) horizontalDistance, 20.0f, 180.0f, 1.0f, 0.0f);
                // Maps distance 20 to 1 and distance 180 to 0, so 100 blocks gives 0.5. The
                // nearest Sweeper sets the target.
                rawTargetVerticalIntensity = Math.max(rawTargetVerticalIntensity, factor);
            }
        } else {
            // Automatically dismiss the vertical vignette when sheltered
            rawTargetVerticalIntensity = 0.0f;
        }

        // Smoothly lerp vertical intensity over time
        currentVerticalIntensity = class_3532.method_16439(lastFrameDuration * 0.08f, currentVerticalIntensity, rawTargetVerticalIntensity);

        if (currentVerticalIntensity > 0.001f) {
            // Apply smoothstep easing
            float easedFactor = currentVerticalIntensity * currentVerticalIntensity * (3.0f - 2.0f * currentVerticalIntensity);

            // Render black vignette edge overlays
            float vignetteAmount = class_3532.method_15363(easedFactor * 1.2f, 0.0f, 1.0f);
            RenderSystem.enableBlend();
            RenderSystem.blendFuncSeparate(
                    GlStateManager.class_4535.ZERO,
                    GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
                    GlStateManager.class_4535.ONE,
                    GlStateManager.class_4534.ZERO
            );
            // The amount is easedFactor × 1.2, clamped, so full strength is reached at an eased
            // factor of about 0.83.
            RenderSystem.setShaderColor(vignetteAmount, vignetteAmount, vignetteAmount, 1.0f);
            drawContext.method_25290(VIGNETTE_TEXTURE, 0, 0, 0.0f, 0.0f, width, height, width, height);
            
            // Render a second, heavier vignette pass for very close Sweepers
            if (easedFactor > 0.35f) {
                // The second pass darkens only above 0.35; an easedFactor of 1.0 gives 0.975.
                float heavyAmount = (easedFactor - 0.35f) * 1.5f;
                RenderSystem.setShaderColor(heavyAmount, heavyAmount, heavyAmount, 1.0f);
                drawContext.method_25290(VIGNETTE_TEXTURE, 0, 0, 0.0f, 0.0f, width, height, width, height);
            }
            
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();

            // Vertical Side Bars (Total 18% width, 9% of screen on each side)
            float maxVerticalBarWidth = width * 0.09f;
            // The side bars follow easedFactor directly, with no separate lerp, and are at most 9%
            // of the width each.
            float exactVerticalBarWidth = maxVerticalBarWidth * easedFactor;

            if (exactVerticalBarWidth > 0.1f) {
                int barWidthInt = (int) maxVerticalBarWidth + 2; // Add 2px to hide rounding gaps

                // Left bar, exactly flush to edge and solid black
                drawContext.method_51448().method_22903();
                // Uses the same translate approach as the letterbox: the left bar slides from -max
                // to 0.
                drawContext.method_51448().method_46416(-maxVerticalBarWidth + exactVerticalBarWidth, 0.0f, 0.0f);
                drawContext.method_25294(0, 0, barWidthInt, height, 0xFF000000);
                drawContext.method_51448().method_22909();

                // Right bar, exactly flush to edge and solid black
                drawContext.method_51448().method_22903();
                // The right bar starts exactVerticalBarWidth in from the right edge and runs
                // off-screen.
                drawContext.method_51448().method_46416(width - exactVerticalBarWidth, 0.0f, 0.0f);
                drawContext.method_25294(0, 0, barWidthInt, height, 0xFF000000);
                drawContext.method_51448().method_22909();
            }
        }
    }
}
