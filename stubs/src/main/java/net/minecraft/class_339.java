// Stand-in of Minecraft's ClickableWidget: a labelled box on a screen that can be pressed.
package net.minecraft;

public abstract class class_339 {
    public final int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract String label();

    public void press() {
    }

    public void draw(class_332 context) {
        context.show("button \"" + label() + "\" at " + x + "," + y + " size " + width + "x" + height);
    }
}
