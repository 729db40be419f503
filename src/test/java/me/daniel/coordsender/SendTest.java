/*
 * Covers three ways coordinates are sent: to one online player picked on the send screen, to every
 * friend by key or by button, and to public chat by quick send. Each test checks the command or
 * chat line printed, the action-bar note, and how the send then appears on the history screen.
 */
package me.daniel.coordsender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SendTest {
    @Test
    void sendToOnePlayerFromThePlayerScreen() throws Exception {
        // Steve at -3.7, 64, 10.2 floors to -4 64 10, which the default COMPACT format prints as
        // "-4 64 10".
        String out = Game.play("{}", "join Steve -3.7 64 10.2", "online Alex", "key C", "click Alex", "key H");

        String screen = Game.after(out, "key C");
        assertTrue(screen.contains("text \"Your location: -4 64 10 [Overworld]\""), screen);
        assertTrue(screen.contains("button \"  Alex\""), screen);
        // Steve, the player who joined, must not appear anywhere on the send screen.
        assertFalse(screen.contains("Steve"), screen);
        // startsWith fixes the order of events: the command is printed first, then the action-bar
        // note.
        assertTrue(Game.after(out, "click Alex").startsWith("> click Alex\n"
                + "[command] /msg Alex -4 64 10\n"
                + "[action bar] sent to Alex!\n"), out);
        String history = Game.after(out, "key H");
        // An entry for one recipient draws that player's head at 55,51, with the text beside it at
        // 73,55.
        assertTrue(history.contains("head Alex at 55,51"), history);
        assertTrue(history.contains("-4 64 10\" at 73,55"), history);
    }

    @Test
    void sendToAllFriendsByKeyAndFromThePlayerScreen() throws Exception {
        // The expected sequence is a command for each friend in list order, then one action-bar
        // summary, then one sound line.
        String sent = "[command] /msg Alex 1 2 3\n[command] /msg Bob 1 2 3\n"
                + "[action bar] sent to 2 friends!\n[sound] minecraft:entity.experience_orb.pickup 0.5 1.0\n";
        // The x of 1.5 floors to 1, so both sends print "1 2 3".
        String out = Game.play("{\"friendsList\": [\"Alex\", \"Bob\"]}",
                "join Steve 1.5 2 3", "key G", "key C", "click Send to All Friends (2)", "key H");

        assertTrue(Game.after(out, "key G").contains(sent), out);
        assertTrue(Game.after(out, "click Send to All Friends (2)").contains(sent), out);
        String history = Game.after(out, "key H");
        // The heads of several recipients sit in one row, 18 pixels apart: 55, then 73.
        assertTrue(history.contains("head Alex at 55,51") && history.contains("head Bob at 73,51"), history);

        // With "{}" the friends list is empty, so key G sends nothing and only prints the warning.
        out = Game.play("{}", "join Steve 1 2 3", "key G");
        assertTrue(out.endsWith("> key G\n[action bar] No friends in your list! Add friends first.\n"), out);
    }

    @Test
    void quickSendUsesDefaultFormatCooldownControlAndSoundSetting() throws Exception {
        // The DETAILED format at -3.7, 64, 10.2 gives X=-4, Y=64, Z=10. A quick send goes to
        // public chat, not out as a command.
        String chat = "[chat] My location: X=-4, Y=64, Z=10 in Overworld\n[action bar] sent!\n";
        String out = Game.play("{\"defaultFormat\": \"DETAILED\", \"playSound\": false}",
                "join Steve -3.7 64 10.2", "key ctrl+V", "key ctrl+v", "key V", "key H", "esc",
                "key X", "click Play Sound Effects", "esc", "wait 1000", "key ctrl+V");

        // playSound is false in the loaded config, so the first send ends with "sent!" and no
        // sound line.
        assertTrue(Game.after(out, "key ctrl+V").endsWith(chat), out);
        // A second Ctrl press made right away is refused with the cooldown message.
        assertTrue(Game.after(out, "key ctrl+v").endsWith("[message] wait before sending coordinates again!\n"), out);
        // V without Ctrl prints nothing, so the key H prompt follows at once.
        assertTrue(out.contains("> key V\n> key H\n"), out);
        String history = Game.after(out, "key H");
        // A public entry shows a [Public] label at 55,55 where a player entry shows heads, and its
        // message, after a bracketed prefix, starts at 108,55.
        assertTrue(history.contains("text \"[Public]\" at 55,55"), history);
        assertTrue(history.contains("] My location: X=-4, Y=64, Z=10 in Overworld\" at 108,55"), history);
        // After sound is switched back on in settings and the wait, the send succeeds and ends
        // with a sound line, the only one in the run.
        assertTrue(out.endsWith("> key ctrl+V\n" + chat + "[sound] minecraft:entity.experience_orb.pickup 0.5 1.0\n"), out);
        assertEquals(1, Game.count(out, "[sound]"));
    }
}
