package net.caltanex.quietapocalypse.entity.client;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the Sweeper with no shadow, scaled 39 times and rotated 90 degrees.
 */
public class SweeperRenderer extends GeoEntityRenderer<SweeperEntity> {

    public SweeperRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SweeperModel());
        this.field_4673 = 0.0f; // No shadow
    }

    @Override
    public void method_3936(SweeperEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Push and pop must stay paired, or the scale and rotation leak into later entities.
        poseStack.method_22903();
        
        // Scale up the Sweeper geometry massively so it shows up properly
        float scale = 39.0f;
        // The scale is uniform, so applying it before or after the rotation gives the same result.
        poseStack.method_22905(scale, scale, scale);
        
        // Tilt the model's rendering front to face the forward motion direction
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0f));
        
        // Transforms added by the parent act inside this scaled and rotated frame, so its yaw
        // turns around the tilted axes.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
