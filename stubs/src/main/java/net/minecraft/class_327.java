// Stand-in for Minecraft's TextRenderer (class_327): text width in the default font's pixels (5-wide glyphs and a space of 3, each with 1 of spacing).
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (char c : text.toCharArray()) width += c == ' ' ? 4 : 6;
        return width;
    }
}
