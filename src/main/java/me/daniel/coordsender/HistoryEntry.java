package me.daniel.coordsender;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HistoryEntry {
    public final double x, y, z;
    public final String dimension;
    public final CoordinateFormatter.Format format;
    public final LocalDateTime timestamp;
    public final String formattedMessage;

    public HistoryEntry(double x, double y, double z, String dimension,
                        CoordinateFormatter.Format format, String formattedMessage) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.format = format;
        // The time is taken at construction in the local time zone, not passed in by the caller.
        this.timestamp = LocalDateTime.now();
        this.formattedMessage = formattedMessage;
    }

    public String getDisplayText() {
        return String.format("[%s] %s", timestamp.format(CoordinateHistory.FORMATTER), formattedMessage);
    }

    /**
     * Coordinates are shown to one decimal, and the time uses its own full pattern rather than
     * CoordinateHistory.FORMATTER.
     */
    public String getTooltipText() {
        return String.format("Sent at: %s\nDimension: %s\nFormat: %s\nCoordinates: %.1f, %.1f, %.1f",
                timestamp.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                dimension, format.getDisplayName(), x, y, z);
    }
}
