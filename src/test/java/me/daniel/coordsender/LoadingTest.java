/*
 * Starts the game once with no config file and checks two things: the six key bindings printed at
 * startup, and the default values written into the new config file.
 */
package me.daniel.coordsender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void entrypointsRegisterSixKeysAndWriteMissingConfig() throws Exception {
        // Game.DIR is named after the process id, so this holds only if no earlier play in the
        // same JVM wrote the config.
        assertTrue(Files.notExists(Game.CONFIG));

        // A null config means no file is written and no actions are played, so the output is only
        // what startup prints.
        String out = Game.play(null);

        // The output is compared whole and in order, so an extra line, a changed name or a
        // reordered key fails.
        assertEquals("""
                key C: Send Coordinates (Coordinate Sender)
                key V: Quick Send to Chat (with Ctrl) (Coordinate Sender)
                key X: Settings (Coordinate Sender)
                key H: Coordinate History (Coordinate Sender)
                key F: Friends List (Coordinate Sender)
                key G: Send to All Friends (Coordinate Sender)
                """, out);
        // These values come from the file that startup just created, so they are the defaults used
        // when no config exists; friendsList must be an empty array.
        JsonObject config = Game.config();
        assertEquals("COMPACT", config.get("defaultFormat").getAsString());
        assertTrue(config.get("playSound").getAsBoolean());
        assertTrue(config.get("enableHistory").getAsBoolean());
        assertEquals(50, config.get("maxHistoryEntries").getAsInt());
        assertEquals(0, config.getAsJsonArray("friendsList").size());
        assertEquals("msg", config.get("messageCommand").getAsString());
    }
}
