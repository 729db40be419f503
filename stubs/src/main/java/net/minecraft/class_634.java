// Stand-in of Minecraft's ClientPlayNetworkHandler: shows each chat message and command sent, and
// holds the player list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
    public final List<class_640> players = new ArrayList<>();

    public void method_45729(String message) {
        class_310.method_1551().show("[chat] " + message);
    }

    public void method_45730(String command) {
        class_310.method_1551().show("[command] /" + command);
    }

    public Collection<class_640> method_2880() {
        return players;
    }
}
