// Stand-in of the game's start, with Fabric Loader: loads the mod from its fabric.mod.json as the
// game does (mixins are not applied), shows its key bindings as the Controls screen would, then
// plays it from a script of actions read one a line, each followed by one client tick.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

public class Main {
    private final class_310 client;
    private int mouseX, mouseY;

    private Main(class_310 client) {
        this.client = client;
    }

    /** Arguments: the game directory, by default the current one. The script is standard input. */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "");
        play(gameDir, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void play(Path gameDir, BufferedReader script, PrintStream out) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        class_310 client = new class_310(out);
        class_304.ALL.clear();
        ClientTickEvents.END_CLIENT_TICK.clear();

        JsonObject mod = read("fabric.mod.json").getAsJsonObject();
        for (String id : List.of("minecraft", mod.get("id").getAsString())) {
            read("assets/" + id + "/lang/en_us.json").getAsJsonObject().entrySet()
                    .forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entries must be plain class-name strings, built through a no-argument constructor;
        // Fabric Loader also accepts object entries naming a language adapter, which this reader
        // does not handle.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (class_304 binding : class_304.ALL) {
            out.println("key " + (char) binding.key + ": " + class_2561.method_43471(binding.translationKey).getString()
                    + " (" + class_2561.method_43471(binding.category.translationKey).getString() + ")");
        }

        Main game = new Main(client);
        String line;
        while ((line = script.readLine()) != null) {
            String action = line.stripLeading();
            if (action.isBlank() || action.startsWith("#")) {
                continue;
            }
            out.println("> " + action);
            game.act(action, action.strip().split("\\s+"));
            // Runs exactly one client tick per action, where the game ticks twenty times a second
            // on its own.
            ClientTickEvents.END_CLIENT_TICK.tick(client);
            // Keys held through CTRL+ count only for that one tick, so a held modifier never
            // carries into the next action.
            client.method_22683().held.clear();
            class_437 screen = client.currentScreen;
            if (screen != null) {
                out.println("[screen] " + screen.title());
                // Draws the open screen once per action with a partial tick of zero, not every
                // frame as the game does.
                screen.method_25394(new class_332(client), game.mouseX, game.mouseY, 0);
            }
        }
    }

    private void act(String action, String[] words) throws InterruptedException {
        class_437 screen = client.currentScreen;
        switch (words[0]) {
            case "join" -> {
                GameProfile profile = profile(words[1]);
                class_634 handler = new class_634();
                handler.players.add(new class_640(profile));
                client.field_1724 = new class_746(profile.id(), handler);
                move(words);
                String[] dimension = (words.length > 5 ? words[5] : "minecraft:overworld").split(":", 2);
                client.field_1687 = new class_638(dimension.length == 2
                        ? class_2960.method_60655(dimension[0], dimension[1])
                        : class_2960.method_60655("minecraft", dimension[0]));
            }
            case "move" -> move(words);
            case "online" -> {
                List<class_640> players = client.method_1562().players;
                players.subList(1, players.size()).clear();
                for (int i = 1; i < words.length; i++) {
                    players.add(new class_640(profile(words[i])));
                }
            }
            case "key" -> {
                String key = words[1].toUpperCase();
                if (key.startsWith("CTRL+")) {
                    client.method_22683().held.add(GLFW.GLFW_KEY_LEFT_CONTROL);
                    key = key.substring(5);
                }
                if (screen == null) {
                    for (class_304 binding : class_304.ALL) {
                        // Compares the binding's key code with the typed character; GLFW letter
                        // codes equal uppercase ASCII, hence the toUpperCase above, so "key k"
                        // matches a binding on code 75.
                        if (binding.key == key.charAt(0)) {
                            binding.press();
                        }
                    }
                }
            }
            case "esc" -> {
                if (screen != null) {
                    screen.method_25419();
                }
            }
            case "click" -> {
                String label = action.strip().substring(5).strip();
                for (class_339 widget : screen == null ? List.<class_339>of() : List.copyOf(screen.widgets)) {
                    if (widget.label().strip().equals(label)
                            || widget instanceof class_5676<?> cycling && cycling.option.getString().equals(label)) {
                        widget.press();
                        return;
                    }
                }
                client.show("[nothing to click: " + label + "]");
            }
            case "type" -> {
                for (class_339 widget : screen == null ? List.<class_339>of() : screen.widgets) {
                    if (widget instanceof class_342 field) {
                        field.method_1852(action.length() > 5 ? action.substring(5) : "");
                        return;
                    }
                }
            }
            case "scroll" -> {
                if (screen != null) {
                    screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
                }
            }
            case "hover" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
            }
            // Sleeps in real time with no ticks in between, unlike the game, which keeps ticking
            // while time passes.
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            default -> client.show("[unknown action: " + words[0] + "]");
        }
    }

    private void move(String[] words) {
        int at = words[0].equals("join") ? 2 : 1;
        class_746 player = client.field_1724;
        player.x = Double.parseDouble(words[at]);
        player.y = Double.parseDouble(words[at + 1]);
        player.z = Double.parseDouble(words[at + 2]);
    }

    /** An offline-mode profile, as a server without sign-in gives. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonElement read(String resource) throws Exception {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
