// Stand-in of Minecraft's TextRenderer: every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
