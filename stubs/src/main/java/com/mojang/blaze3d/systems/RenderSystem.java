// Stand-in for Blaze3D's RenderSystem: the blend state and shader colour that draws are made with.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static boolean blend;
    private static String blendFunc;

    static {
        defaultBlendFunc();
    }

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ZERO);
    }

    /**
     * Only records the four factors as text for blendState, where Blaze3D's RenderSystem sets the
     * GL blend function.
     */
    public static void blendFuncSeparate(GlStateManager.class_4535 srcRgb, GlStateManager.class_4534 dstRgb, GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
        blendFunc = srcRgb + "/" + dstRgb + "/" + srcAlpha + "/" + dstAlpha;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor; }

    /** The blend state, for the stand-in's draw records. */
    public static String blendState() { return blend ? "blend " + blendFunc : "no blend"; }
}
