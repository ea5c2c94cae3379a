package net.caltanex.quietapocalypse.mixin;

import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Generates a getter for class_279's field_1497, so DesaturateShaderManager can walk the class_283
 * passes and set a uniform on each.
 */
@Mixin(class_279.class)
public interface PostEffectProcessorAccessor {
    @Accessor("field_1497")
    List<class_283> getPasses();
}
