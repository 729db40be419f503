/*
 * Drives the settings, history and friends screens with scripted key, click, type, scroll and esc
 * actions, then reads the printed screen output and the saved config file. Several tests call
 * Game.play twice. The second call starts a fresh game with empty history, so it checks only what
 * survives through the config file.
 */
package me.daniel.coordsender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScreensTest {
    @Test
    void settingsAreSavedAndClearEmptiesHistory() throws Exception {
        // Key G sends once to Alex before settings open, so the settings screen shows 1 of 50
        // history entries until Clear Message History is clicked.
        String out = Game.play("{\"friendsList\": [\"Alex\"]}", "join Steve 1 2 3", "key G", "key X",
                "click Clear Message History", "click Play Sound Effects", "click Message History",
                "click Message Command", "esc");

        // Game.after cuts the output from the first time an action is played up to the next
        // action, so each check sees only that action's output.
        assertTrue(Game.after(out, "key X").contains("Message History: 1/50 entries"), out);
        String cleared = Game.after(out, "click Clear Message History");
        assertTrue(cleared.contains("[action bar] history cleared!\n") && cleared.contains("Message History: 0/50"), out);
        JsonObject config = Game.config();
        // The file is read after the game ends. One click on each option changes the defaults
        // true, true and msg into false, false and tell.
        assertFalse(config.get("playSound").getAsBoolean());
        assertFalse(config.get("enableHistory").getAsBoolean());
        assertEquals("tell", config.get("messageCommand").getAsString());

        // A null config keeps the file saved by the first game. "type  whisper " types " whisper "
        // with spaces around it, and the saved value must be trimmed.
        out = Game.play(null, "join Steve 1 2 3", "key X", "type  whisper ", "esc", "key G");
        assertTrue(Game.after(out, "key X").contains("button \"Play Sound Effects: Muted\""), out);
        assertEquals("whisper", Game.config().get("messageCommand").getAsString());
        // The next send by key G uses the typed command once the screen is closed.
        assertTrue(Game.after(out, "key G").contains("[command] /whisper Alex 1 2 3\n"), out);
    }

    @Test
    void historyShowsNewestFirstPagesAndClears() throws Exception {
        List<String> actions = new ArrayList<>(List.of("join Steve 0 0 0"));
        for (int x = 1; x <= 12; x++) {
            actions.addAll(List.of("move " + x + " 0 0", "key G"));
        }
        actions.addAll(List.of("key H", "click \u2193", "scroll -1", "scroll -1", "scroll 1", "click \u2191",
                "click Clear All", "key H"));
        String out = Game.play("{\"friendsList\": [\"Alex\"]}", actions.toArray(String[]::new));

        String first = Game.after(out, "key H");
        // Only 10 of the 12 entries fit. Rows are 25 pixels apart, so the first row, at y 55,
        // shows x 12 and the tenth row, at y 280, shows x 3.
        assertTrue(first.contains("12 0 0\" at 73,55") && first.contains("3 0 0\" at 73,280"), first);
        assertTrue(first.contains("Showing 1-10 of 12"), first);
        // The down arrow moves one row, to 2-11. The first scroll -1 reaches 3-12 and the second
        // stays there, so "Showing 3-12 of 12" is printed twice. Then scroll 1 and the up arrow
        // each move back one row.
        assertTrue(Game.after(out, "click \u2193").contains("Showing 2-11 of 12"), out);
        assertEquals(2, Game.count(out, "Showing 3-12 of 12"), out);
        assertTrue(Game.after(out, "scroll 1").contains("Showing 2-11 of 12"), out);
        assertTrue(Game.after(out, "click \u2191").contains("Showing 1-10 of 12"), out);
        // Clear All prints only its action-bar line and no redraw. The next key H shows the empty
        // text centred at 427, half of the 854-pixel window width.
        assertTrue(Game.after(out, "click Clear All").equals("> click Clear All\n[action bar] history cleared!\n"), out);
        assertTrue(out.endsWith("text \"Send some coordinates to see them here.\" centred at 427,255\n"), out);

        // With enableHistory false the command is still sent, but nothing is recorded and the
        // history screen says so.
        out = Game.play("{\"friendsList\": [\"Alex\"], \"enableHistory\": false}", "join Steve 0 0 0", "key G", "key H");
        assertTrue(out.contains("[command] /msg Alex 0 0 0") && out.contains("No coordinate history yet!"), out);
    }

    @Test
    void friendsAreAddedTrimmedAndRemoved() throws Exception {
        // " Carl " is trimmed before it is added, and the all-spaces name adds nothing, so exactly
        // two "Added" lines appear, for Carl and Dana.
        String out = Game.play("{}", "join Steve 0 0 0", "key F", "type  Carl ", "click Add Friend",
                "type    ", "click Add Friend", "type Dana", "click Add Friend", "click Remove: Carl");

        assertTrue(Game.after(out, "key F").contains("field (Enter player name)"), out);
        assertTrue(Game.after(out, "click Add Friend").contains("[action bar] Added Carl to friends!\n"), out);
        assertEquals(2, Game.count(out, "[action bar] Added"));
        // Once Carl is removed, Dana is drawn in the first row at y 60. The remove label starts
        // with two spaces.
        assertTrue(Game.after(out, "click Remove: Carl").contains("button \"  Remove: Dana\" at 287,60"), out);
        assertEquals("[\"Dana\"]", Game.config().getAsJsonArray("friendsList").toString());

        // Seven friends need more than one page. After Next and the removal of A7, the list must
        // still draw A6, at y 170.
        out = Game.play("{\"friendsList\": [\"A1\", \"A2\", \"A3\", \"A4\", \"A5\", \"A6\", \"A7\"]}",
                "join Steve 0 0 0", "key F", "click Next", "click Remove: A7");
        assertTrue(Game.after(out, "click Remove: A7").contains("button \"  Remove: A6\" at 287,170"), out);
    }

    @Test
    void restartReadsConfigBackIncludingEmptyOrMalformedFileAndNullFriends() throws Exception {
        // A command set in the file, here w, is used as written in place of msg.
        String out = Game.play("{\"friendsList\": [\"Alex\"], \"messageCommand\": \"w\"}", "join Steve 0 0 0", "key G");
        assertTrue(out.contains("[command] /w Alex 0 0 0"), out);

        // Each case must load as an empty friends list: an empty file, a null friendsList and a
        // cut-off JSON object. Game.config parses the file afterwards, so each must have been
        // rewritten as valid JSON with messageCommand msg.
        for (String config : List.of("", "{\"friendsList\": null}", "{\"friendsList\": [\"Alex\"")) {
            out = Game.play(config, "join Steve 0 0 0", "key G");
            assertTrue(out.endsWith("[action bar] No friends in your list! Add friends first.\n"), out);
            assertEquals("msg", Game.config().get("messageCommand").getAsString());
        }
    }
}
