package net.caltanex.quietapocalypse.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;
import net.caltanex.quietapocalypse.vfx.ScreenShakeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds shake to the angles that method_19321 has just set, each time that method finishes. It
 * re-applies field_18718 and field_18717 through method_19325, with ScreenShakeManager's yaw and
 * pitch offsets added. The offsets are the ones ScreenShakeManager.tick last computed.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow private float field_18717; // Pitch
    @Shadow private float field_18718;   // Yaw

    /**
     * Called with yaw first and pitch second, the same order as the shadowed signature.
     */
    @Shadow protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "method_19321", at = @At("RETURN"))
    private void applySweeperScreenShake(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // The 0.005 floor skips the extra call once both shake sources have decayed to almost
        // nothing.
        if (ScreenShakeManager.getShakeIntensity() > 0.005f) {
            method_19325(field_18718 + ScreenShakeManager.getYawOffset(), field_18717 + ScreenShakeManager.getPitchOffset());
        }
    }
}
