/*
 * Keeps an in-memory, newest-first list of sent coordinates, shared through static state and
 * capped at ModConfig's maximum. addEntry formats the message with CoordinateFormatter, wraps it
 * with a timestamp and recipients in a HistoryEntry, and inserts it at the front, trimming the
 * oldest entries. getHistory hands readers a copy, so a screen holding that copy does not see
 * later adds or clears.
 */
package me.daniel.coordsender;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// History management class
@Environment(EnvType.CLIENT)
public class CoordinateHistory {
    /**
     * Index 0 is the newest entry; the list lives only in memory for as long as this class is
     * loaded.
     */
    private static final List<HistoryEntry> history = new ArrayList<>();
    static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");
    
    @Environment(EnvType.CLIENT)
    public static class HistoryEntry {
        public final double x, y, z;
        public final String dimension;
        public final CoordinateFormatter.Format format;
        public final LocalDateTime timestamp;
        public final String formattedMessage;
        public final List<String> recipients;
        public final boolean isPublic;
        
        public HistoryEntry(double x, double y, double z, String dimension, CoordinateFormatter.Format format, String formattedMessage, List<String> recipients, boolean isPublic) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dimension = dimension;
            this.format = format;
            // Stamped at construction, so the time is when the entry was recorded, not a value
            // passed in.
            this.timestamp = LocalDateTime.now();
            this.formattedMessage = formattedMessage;
            // Copies recipients so later changes to the caller's list do not alter the entry; null
            // becomes an empty list.
            this.recipients = recipients != null ? new ArrayList<>(recipients) : new ArrayList<>();
            this.isPublic = isPublic;
        }
        
        public String getDisplayText() {
            return String.format("[%s] %s", 
                timestamp.format(FORMATTER), formattedMessage);
        }
        
        public String getRecipientInfo() {
            // isPublic wins over recipients. A non-public entry with no names gives an empty
            // string.
            if (isPublic) {
                return "[Public]";
            } else if (recipients.isEmpty()) {
                return "";
            } else if (recipients.size() == 1) {
                return "[To: " + recipients.get(0) + "]";
            } else {
                return "[To: " + String.join(", ", recipients) + "]";
            }
        }
        
        public String getTooltipText() {
            // Coordinates here keep one decimal, unlike the floored message: x = 10.96 shows as
            // 11.0 here but 10 in the message.
            return String.format("Sent at: %s\nDimension: %s\nFormat: %s\nCoordinates: %.1f, %.1f, %.1f",
                timestamp.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                dimension, format.getDisplayName(), x, y, z);
        }
    }
    
    public static void addEntry(double x, double y, double z, String dimension, CoordinateFormatter.Format format, List<String> recipients, boolean isPublic) {
        // With history disabled the call does nothing, so entries sent in the meantime are not
        // kept.
        if (!ModConfig.isHistoryEnabled()) return;
        
        String formattedMessage = CoordinateFormatter.format(x, y, z, dimension, format);
        HistoryEntry entry = new HistoryEntry(x, y, z, dimension, format, formattedMessage, recipients, isPublic);
        
        history.add(0, entry); // Add to beginning of list
        
        // Limit history size
        int maxEntries = ModConfig.getMaxHistoryEntries();
        // A loop rather than a single removal handles a cap lowered since the last add, e.g. 12
        // entries with a cap now of 10 drop the two oldest. A cap of 0 or less empties the list
        // right after adding.
        while (history.size() > maxEntries) {
            history.remove(history.size() - 1);
        }
    }
    
    public static List<HistoryEntry> getHistory() {
        return new ArrayList<>(history);
    }
    
    public static void clearHistory() {
        history.clear();
    }
    
    public static int getHistorySize() {
        return history.size();
    }
}
