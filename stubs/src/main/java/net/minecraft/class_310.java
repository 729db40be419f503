// Stand-in of Minecraft's MinecraftClient: the player, world and network handler once in a world,
// the open screen, the window, and where what the player sees is shown.
package net.minecraft;

import java.io.PrintStream;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 currentScreen;
    private final class_1041 window = new class_1041();
    private final class_1071 skinProvider = new class_1071();
    private final PrintStream out;

    public class_310(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void show(String line) {
        out.println(line);
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.width, window.height);
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_1071 method_1582() {
        return skinProvider;
    }
}
