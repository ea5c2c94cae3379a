package net.caltanex.quietapocalypse.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes class_757's private method_3168 through a generated bridge, so DesaturateShaderManager
 * can load a post shader by identifier.
 */
@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("method_3168")
    void callLoadPostProcessor(class_2960 id);
}
