/*
 * Turns a position and a dimension name into one chat line using one of six fixed templates held
 * in the Format enum. format floors each coordinate to an int before filling the template, and
 * only templates with a fourth placeholder receive the dimension. getFormatByName maps a stored
 * constant name back to a Format and falls back to SIMPLE for anything unknown.
 */
package me.daniel.coordsender;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

// Coordinate formatting presets
@Environment(EnvType.CLIENT)
public class CoordinateFormatter {
    
    @Environment(EnvType.CLIENT)
    public enum Format {
        /**
         * Each template takes three %d values in x, y, z order, and some take a trailing %s for
         * the dimension; format depends on that order.
         */
        SIMPLE("Simple", "My coordinates: %d, %d, %d"),
        DETAILED("Detailed", "My location: X=%d, Y=%d, Z=%d in %s"),
        COMPACT("Compact", "%d %d %d"),
        MINECRAFT_STYLE("Minecraft Style", "/tp @p %d %d %d"),
        FANCY("Fancy", "\ud83d\udccd Location: (%d, %d, %d) [%s]"),
        WAYPOINT("Waypoint", "Waypoint: X:%d Y:%d Z:%d [%s]");
        
        private final String displayName;
        private final String template;
        
        Format(String displayName, String template) {
            this.displayName = displayName;
            this.template = template;
        }
        
        public String getDisplayName() { return displayName; }
        public class_2561 getDisplayNameText() { return class_2561.method_43470(displayName); }
        public String getTemplate() { return template; }
    }
    
    public static String format(double x, double y, double z, String dimension, Format format) {
        // Math.floor before the cast rounds toward negative infinity, so -0.5 becomes -1 rather
        // than the 0 a plain cast would give.
        int ix = (int) Math.floor(x);
        int iy = (int) Math.floor(y);
        int iz = (int) Math.floor(z);
        
        return switch (format) {
            case SIMPLE -> String.format(format.template, ix, iy, iz);
            // These three are the templates with a %s, so only they are given the dimension.
            case DETAILED, FANCY, WAYPOINT -> String.format(format.template, ix, iy, iz, dimension);
            case COMPACT -> String.format(format.template, ix, iy, iz);
            case MINECRAFT_STYLE -> String.format(format.template, ix, iy, iz);
        };
    }
    
    /**
     * Arrays.asList gives a fixed-size list over a fresh values() array, in declaration order.
     */
    public static List<Format> getAllFormats() {
        return Arrays.asList(Format.values());
    }
    
    public static Format getFormatByName(String name) {
        for (Format format : Format.values()) {
            // Matches the constant name, such as DETAILED, not the display name "Detailed", and is
            // case-sensitive; null or unknown input yields SIMPLE.
            if (format.name().equals(name)) {
                return format;
            }
        }
        return Format.SIMPLE; // default fallback
    }
}
