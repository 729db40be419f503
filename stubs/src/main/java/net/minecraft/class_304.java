// Stand-in of Minecraft's KeyBinding: a named key in a category that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding made known to the game's input, in the order registered. */
    public static final List<class_304> ALL = new ArrayList<>();
    public final String translationKey;
    public final int key;
    public final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int key, class_11900 category) {
        this.translationKey = translationKey;
        this.key = key;
        this.category = category;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public static class class_11900 {
        public final String translationKey;

        public class_11900(class_2960 id) {
            this.translationKey = "key.category." + id.namespace + "." + id.path;
        }
    }
}
