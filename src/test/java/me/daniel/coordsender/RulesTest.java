/*
 * Checks three rules through the mod's static API: coordinate formatting, the history cap and the
 * message-command fallback. Game.play is used only to load a config before the calls are made.
 */
package me.daniel.coordsender;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import me.daniel.coordsender.CoordinateFormatter.Format;
import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void formatterFloorsAndFillsEachTemplate() {
        // The inputs -0.5, 64.99 and -10.01 floor to -1, 64 and -11, so rounding toward zero,
        // which gives 0, 64 and -10, would fail every format.
        Map<Format, String> expected = Map.of(
                Format.SIMPLE, "My coordinates: -1, 64, -11",
                Format.DETAILED, "My location: X=-1, Y=64, Z=-11 in Nether",
                Format.COMPACT, "-1 64 -11",
                Format.MINECRAFT_STYLE, "/tp @p -1 64 -11",
                Format.FANCY, "\ud83d\udccd Location: (-1, 64, -11) [Nether]",
                Format.WAYPOINT, "Waypoint: X:-1 Y:64 Z:-11 [Nether]");
        // Looping over Format.values() means a newly added format fails until it gets an entry
        // here, because the map lookup would give null.
        for (Format format : Format.values()) {
            assertEquals(expected.get(format), CoordinateFormatter.format(-0.5, 64.99, -10.01, "Nether", format));
        }
        assertEquals(Format.WAYPOINT, CoordinateFormatter.getFormatByName("WAYPOINT"));
        // Lookup by name is case-sensitive: a mixed-case name and null both fall back to SIMPLE
        // instead of throwing.
        assertEquals(Format.SIMPLE, CoordinateFormatter.getFormatByName("Waypoint"));
        assertEquals(Format.SIMPLE, CoordinateFormatter.getFormatByName(null));
    }

    @Test
    void historyKeepsItsCapNewestFirst() throws Exception {
        // With no actions played, history is empty after Game.play, which clears it; the loaded
        // config caps history at 3.
        Game.play("{\"maxHistoryEntries\": 3}");
        for (int x = 1; x <= 5; x++) {
            // Adds five entries with x from 1 to 5. With a cap of 3, entries 1 and 2 must be
            // dropped and the rest read newest first: 5, 4, 3.
            CoordinateHistory.addEntry(x, 0, 0, "Overworld", Format.COMPACT, List.of("Alex"), false);
        }
        assertEquals(List.of(5.0, 4.0, 3.0), CoordinateHistory.getHistory().stream().map(entry -> entry.x).toList());
    }

    @Test
    void messageCommandFallsBackToMsg() throws Exception {
        // An empty command in the file reads back as msg. The setter trims " tell " to tell, and
        // an all-blank value falls back to msg again.
        Game.play("{\"messageCommand\": \"\"}");
        assertEquals("msg", ModConfig.getMessageCommand());
        ModConfig.setMessageCommand(" tell ");
        assertEquals("tell", ModConfig.getMessageCommand());
        ModConfig.setMessageCommand("   ");
        assertEquals("msg", ModConfig.getMessageCommand());
    }
}
