// Stand-in of Minecraft's DrawContext: shows each text, head and tooltip drawn, with its position.
// Fills show nothing.
package net.minecraft;

public class class_332 {
    private final class_310 client;

    public class_332(class_310 client) {
        this.client = client;
    }

    public void show(String line) {
        client.show("  " + line);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        show("text \"" + text.getString() + "\" centred at " + centerX + "," + y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /**
     * This stub drops colour and shadow, which Minecraft uses when drawing the text.
     */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        show("text \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        show("tooltip \"" + text.getString() + "\" at " + x + "," + y);
    }
}
