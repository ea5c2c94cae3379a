/*
 * Draws the Colossus through GeckoLib using ColossusModel, with its shadow turned off, and
 * enlarges the model 60 times around the inherited render call.
 */
package net.caltanex.quietapocalypse.entity.client;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ColossusRenderer extends GeoEntityRenderer<ColossusEntity> {

    public ColossusRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ColossusModel());
        this.field_4673 = 0.0f; // No shadow
    }

    @Override
    public void method_3936(ColossusEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        
        // Scale up the Colossus geometry massively to its huge size
        float scale = 60.0f; 
        // One model unit becomes 60 units in the world, so a part 2 units tall is drawn 120 tall;
        // this affects only drawing, not the 64 by 128 box set in ModEntities.
        poseStack.method_22905(scale, scale, scale);
        
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Pops the entry pushed before scaling; without this pair the 60x scale would stay on the
        // stack for whatever is drawn next.
        poseStack.method_22909();
    }
}
