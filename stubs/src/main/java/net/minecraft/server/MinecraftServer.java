// Stand-in of Minecraft's MinecraftServer: only the method that the mod's mixin targets.
package net.minecraft.server;

public class MinecraftServer {
    protected void method_3735() {
    }
}
