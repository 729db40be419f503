/*
 * Keeps the mod's settings in one static ConfigData that Gson reads from and writes to
 * coordinate-sender.json in the Fabric config directory as pretty-printed JSON. load replaces the
 * whole object, and every setter and friend-list change writes the full object back at once, so
 * after each successful save the file matches memory. Getters repair a null friends list and a
 * null or empty message command in place instead of failing. getFriendsList hands out the live
 * list, so callers holding it see later adds and removals.
 */
package me.daniel.coordsender;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("coordinate-sender.json");

    /**
     * Starts as defaults so getters work before load; load replaces this reference.
     */
    private static ConfigData config = new ConfigData();

    // Data class to hold configuration values
    @Environment(EnvType.CLIENT)
    public static class ConfigData {
        /**
         * Gson fills fields by name into a default-constructed object, so a key missing from the
         * file keeps the value set here; a file of {"playSound": false} leaves everything else at
         * these defaults.
         */
        public String defaultFormat = "COMPACT";
        public boolean playSound = true;
        public boolean enableHistory = true;
        public int maxHistoryEntries = 50;
        public boolean showActionBar = true;
        public List<String> friendsList = new ArrayList<>();
        public String messageCommand = "msg";
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String content = Files.readString(CONFIG_PATH);
                // Gson returns null for an empty file, hence the check below.
                config = GSON.fromJson(content, ConfigData.class);

                if (config == null) {
                    config = new ConfigData();
                }

                // Covers an explicit "friendsList": null in the file.
                if (config.friendsList == null) {
                    config.friendsList = new ArrayList<>();
                }
            } catch (IOException | JsonParseException e) {
                CoordinateSender.LOGGER.error("Failed to load config: ", e);
                config = new ConfigData();
            }
        }
        // This runs on every load: a missing file is created with defaults, a read or parse failure
        // writes defaults over the file, and a loaded file is rewritten in pretty-printed form.
        save();
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            CoordinateSender.LOGGER.error("Failed to save config: ", e);
        }
    }

    public static CoordinateFormatter.Format getDefaultFormat() {
        // The format is stored by name and resolved on each call through getFormatByName.
        return CoordinateFormatter.getFormatByName(config.defaultFormat);
    }

    public static boolean shouldPlaySound() {
        return config.playSound;
    }

    public static void setPlaySound(boolean playSound) {
        config.playSound = playSound;
        save();
    }

    public static boolean isHistoryEnabled() {
        return config.enableHistory;
    }

    public static void setHistoryEnabled(boolean enabled) {
        config.enableHistory = enabled;
        save();
    }

    public static int getMaxHistoryEntries() {
        return config.maxHistoryEntries;
    }

    public static boolean shouldShowActionBar() {
        return config.showActionBar;
    }

    public static ConfigData getConfig() {
        return config;
    }

    public static List<String> getFriendsList() {
        // Repairs the field in place so callers always get a non-null list.
        if (config.friendsList == null) {
            config.friendsList = new ArrayList<>();
        }
        return config.friendsList;
    }

    public static void addFriend(String playerName) {
        if (config.friendsList == null) {
            config.friendsList = new ArrayList<>();
        }
        // The duplicate check is exact and case-sensitive, and nothing is saved when the name is
        // already present.
        if (!config.friendsList.contains(playerName)) {
            config.friendsList.add(playerName);
            save();
        }
    }

    public static void removeFriend(String playerName) {
        if (config.friendsList != null) {
            // Saves even when the name was not in the list.
            config.friendsList.remove(playerName);
            save();
        }
    }

    public static boolean isFriend(String playerName) {
        return config.friendsList != null && config.friendsList.contains(playerName);
    }

    public static String getMessageCommand() {
        if (config.messageCommand == null || config.messageCommand.isEmpty()) {
            config.messageCommand = "msg";
        }
        return config.messageCommand;
    }

    public static void setMessageCommand(String command) {
        // Null or empty input is ignored; a spaces-only command passes this check, is stored
        // trimmed as empty, and getMessageCommand then falls back to "msg".
        if (command != null && !command.isEmpty()) {
            config.messageCommand = command.trim();
            save();
        }
    }
}
