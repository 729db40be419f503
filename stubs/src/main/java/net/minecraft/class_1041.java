// Stand-in of Minecraft's Window: its size, and the keys held right now.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    public final int width = 854;
    public final int height = 480;
    public final Set<Integer> held = new HashSet<>();
}
