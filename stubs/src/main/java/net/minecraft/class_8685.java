// Stand-in of Minecraft's SkinTextures: says whose skin it is.
package net.minecraft;

public record class_8685(String owner) {
}
