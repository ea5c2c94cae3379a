// Stand-in for Blaze3D's GlStateManager: the blend factors.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum class_4535 { ZERO, ONE, SRC_ALPHA }

    public enum class_4534 { ZERO, ONE_MINUS_SRC_ALPHA, ONE_MINUS_SRC_COLOR }
}
