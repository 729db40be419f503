// Stand-in of Minecraft's PlayerSkinDrawer: draws a player's head.
package net.minecraft;

public class class_7532 {
    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        context.show("head " + skin.owner() + " at " + x + "," + y + " size " + size);
    }
}
