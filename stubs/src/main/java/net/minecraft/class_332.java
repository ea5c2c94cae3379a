// Stand-in for Minecraft's DrawContext (class_332): each draw is printed with the matrix translation and the render state it is made with.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.main.Main;
import org.joml.Vector3f;

public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill %s-%s #%08X", at(x1, y1), at(x2, y2), color));
    }

    /**
     * u, v and the texture size are ignored; only the screen rectangle is printed, where the game
     * samples that region of the texture.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draw("texture " + texture + " " + at(x, y) + "-" + at(x + width, y + height));
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draw(String.format("text \"%s\" %s #%08X%s", text, at(x, y), color, shadow ? " shadow" : ""));
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    private String at(float x, float y) {
        Vector3f p = matrices.top().transformPosition(x, y, 0, new Vector3f());
        return String.format("(%.1f, %.1f)", p.x, p.y);
    }

    private static void draw(String what) {
        float[] c = RenderSystem.getShaderColor();
        Main.print(String.format("  hud %s colour (%.2f, %.2f, %.2f, %.2f) %s", what, c[0], c[1], c[2], c[3], RenderSystem.blendState()));
    }
}
