// Stand-in for Minecraft's JsonEffectShaderProgram (class_280): the uniforms its program JSON declares.
package net.minecraft;

import java.util.Map;

public class class_280 {
    private final Map<String, class_284> uniforms;

    public class_280(Map<String, class_284> uniforms) {
        this.uniforms = uniforms;
    }

    public class_284 method_1271(String name) { return uniforms.get(name); }

    @Override
    public String toString() { return uniforms.toString(); }
}
