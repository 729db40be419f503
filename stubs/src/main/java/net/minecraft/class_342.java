// Stand-in of Minecraft's TextFieldWidget: keeps its text within its length and tells its
// listener of each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;
    private class_2561 placeholder;
    private final class_2561 message;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
        this.message = message;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            method_1852(text);
        }
    }

    /**
     * This stub keeps no cursor or selection, while Minecraft's field also moves its cursor to the
     * end of the new text.
     */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public String method_1882() {
        return text;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public String label() {
        return message.getString();
    }

    @Override
    public void draw(class_332 context) {
        String shown = text.isEmpty() && placeholder != null ? "(" + placeholder.getString() + ")" : "\"" + text + "\"";
        context.show("field " + shown + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
