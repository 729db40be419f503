// Stand-in of Minecraft's InputUtil: whether a key is held in the window.
package net.minecraft;

public class class_3675 {
    public static boolean method_15987(class_1041 window, int key) {
        return window.held.contains(key);
    }

    public enum class_307 {
        field_1668
    }
}
