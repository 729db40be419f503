package me.daniel.coordsender;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * Plays the mod through the stand-in game's launcher. The mod keeps its config path in a static,
 * so each test JVM (one a test class) uses one game directory.
 */
final class Game {
    static final Path DIR = Path.of("target", "game-" + ProcessHandle.current().pid());
    static final Path CONFIG = DIR.resolve("config/coordinate-sender.json");

    /**
     * Writes the config file unless it is null, starts the game and plays the actions; returns
     * what the player saw. History lives only in memory, so a new game starts without it.
     */
    static String play(String config, String... actions) throws Exception {
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        CoordinateHistory.clearHistory();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.play(DIR, new BufferedReader(new StringReader(String.join("\n", actions))),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    static JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    /** What was printed after the first time the action was played, up to the next action. */
    static String after(String out, String action) {
        int start = out.indexOf("> " + action + "\n");
        int end = out.indexOf("\n> ", start + 1);
        return out.substring(start, end < 0 ? out.length() : end + 1);
    }

    static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }
}
