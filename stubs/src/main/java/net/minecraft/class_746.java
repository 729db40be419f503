// Stand-in of Minecraft's ClientPlayerEntity: the local player's position, and what is shown or
// played to it.
package net.minecraft;

import java.util.UUID;

public class class_746 {
    public final class_634 field_3944;
    private final UUID uuid;
    public double x, y, z;

    public class_746(UUID uuid, class_634 networkHandler) {
        this.uuid = uuid;
        this.field_3944 = networkHandler;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Prints the message as text; the game puts it in chat, or the action bar when overlay.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().show((overlay ? "[action bar] " : "[message] ") + message.getString());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().show("[sound] " + sound.id + " " + volume + " " + pitch);
    }
}
