/*
 * Registers six key bindings in one shared category at client start-up, after loading the config,
 * and polls them at the end of every client tick to open screens or send the player's current
 * coordinates. Quick send needs Ctrl held together with its key and is throttled by a one-second
 * cooldown kept in a static timestamp. It formats with the configured default format and posts the
 * text through field_3944.method_45729. Sending to friends always formats in COMPACT and issues
 * one command per name in the friends list, built from the configured message command. Both send
 * paths record a CoordinateHistory entry, but only once something was actually dispatched.
 */
package me.daniel.coordsender;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CoordinateSenderClient implements ClientModInitializer {
    /**
     * Assigned only in onInitializeClient; onClientTick dereferences them without null checks, so
     * it must not run before initialization.
     */
    private static class_304 sendCoordsKey;
    private static class_304 quickSendKey;
    private static class_304 configKey;
    private static class_304 historyKey;
    private static class_304 friendsListKey;
    private static class_304 sendToFriendsKey;

    /**
     * Millisecond time of the last accepted quick send; starting at 0 makes the first press always
     * pass the cooldown.
     */
    private static long lastQuickSend = 0;
    /**
     * In milliseconds: after a send accepted at t=4300, a press at t=5000 is refused (700 < 1000)
     * and one at t=5300 goes through.
     */
    private static final long QUICK_SEND_COOLDOWN = 1000;

    /**
     * Every binding below uses this one category, identified by MOD_ID plus "general".
     */
    private static final class_304.class_11900 CATEGORY = new class_304.class_11900(
            class_2960.method_60655(CoordinateSender.MOD_ID, "general")
    );

    @Override
    public void onInitializeClient() {
        // Loaded first so the default format, sound flag and friends list are ready before any key
        // can be handled.
        ModConfig.load();

        // Register keybindings
        sendCoordsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.send_coords",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                CATEGORY
        ));

        quickSendKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.quick_send",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                CATEGORY
        ));

        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                CATEGORY
        ));

        historyKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.history",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                CATEGORY
        ));

        friendsListKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.friends_list",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F,
                CATEGORY
        ));

        sendToFriendsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.coordinate-sender.send_to_friends",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));

        // Registered only after every binding field is set, so the tick handler never sees a null
        // binding.
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);

        CoordinateSender.LOGGER.info("Coordinate Sender client initialized with keybinds!");
        CoordinateSender.LOGGER.info("Loaded {} coordinate formats", CoordinateFormatter.getAllFormats().size());
    }

    private void onClientTick(class_310 client) {
        // With either field null, no binding is checked this tick.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Each binding is checked separately, so several actions can run in the same tick.
        if (sendCoordsKey.method_1436()) {
            client.method_1507(new PlayerListScreen());
        }

        // The && means the Ctrl state is read only after the binding reports true; without Ctrl
        // held the quick send does nothing.
        if (quickSendKey.method_1436() && isCtrlPressed(client)) {
            handleQuickSend(client);
        }

        if (configKey.method_1436()) {
            client.method_1507(new ConfigScreen());
        }

        if (historyKey.method_1436()) {
            client.method_1507(new CoordinateHistoryScreen());
        }

        if (friendsListKey.method_1436()) {
            // A null parent means closing the friends screen hands null to method_1507.
            client.method_1507(new FriendsListScreen(null));
        }

        if (sendToFriendsKey.method_1436()) {
            handleSendToFriends(client);
        }
    }

    /**
     * Reads the raw state of either Ctrl key for the window from method_22683, independent of any
     * binding.
     */
    private boolean isCtrlPressed(class_310 client) {
        return class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_LEFT_CONTROL) ||
                class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    private void handleQuickSend(class_310 client) {
        long currentTime = System.currentTimeMillis();
        // A refused press leaves lastQuickSend unchanged, so the wait counts from the last
        // accepted send, not from the latest attempt.
        if (currentTime - lastQuickSend < QUICK_SEND_COOLDOWN) {
            if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470("wait before sending coordinates again!"), false);
            }
            return;
        }

        // The timestamp is taken before sending, so the cooldown starts even when sendCoordinates
        // returns without sending.
        lastQuickSend = currentTime;
        sendCoordinates(client, ModConfig.getDefaultFormat());

        // The sound depends only on the config flag, not on whether sendCoordinates actually sent
        // anything.
        if (client.field_1724 != null && ModConfig.shouldPlaySound()) {
            client.field_1724.method_5783(class_3417.field_14627, 0.5f, 1.0f);
        }
    }

    /**
     * Reads the position and dimension label and formats them with the given format. If field_3944
     * is null nothing is sent, recorded or shown. Otherwise the text is sent, a history entry with
     * no recipients and flag true is added, and "sent!" is shown.
     */
    public static void sendCoordinates(class_310 client, CoordinateFormatter.Format format) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        double x = client.field_1724.method_23317();
        double y = client.field_1724.method_23318();
        double z = client.field_1724.method_23321();
        String dimension = getDimensionName(client);

        String coordMessage = CoordinateFormatter.format(x, y, z, dimension, format);

        if (client.field_1724.field_3944 != null) {
            client.field_1724.field_3944.method_45729(coordMessage);

            CoordinateHistory.addEntry(x, y, z, dimension, format, null, true);

            client.field_1724.method_7353(class_2561.method_43470("sent!"), true);
        }
    }

    /**
     * Only the three vanilla dimension ids get short labels; a modded id such as "mymod:mining"
     * becomes "Unknown", as does a null world.
     */
    private static String getDimensionName(class_310 client) {
        if (client.field_1687 == null) {
            return "Unknown";
        }

        String dimensionId = client.field_1687.method_27983().method_29177().toString();

        return switch (dimensionId) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            default -> "Unknown";
        };
    }

    private void handleSendToFriends(class_310 client) {
        sendCoordinatesToFriends(client);
    }

    /**
     * Messages every listed friend with a COMPACT line, then records one history entry naming them
     * all and reports the count.
     */
    public static void sendCoordinatesToFriends(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        List<String> friends = ModConfig.getFriendsList();
        // An empty list returns before the position is read, so no history entry or sound follows.
        if (friends.isEmpty()) {
            client.field_1724.method_7353(class_2561.method_43470("No friends in your list! Add friends first."), true);
            return;
        }

        double x = client.field_1724.method_23317();
        double y = client.field_1724.method_23318();
        double z = client.field_1724.method_23321();
        String dimension = getDimensionName(client);

        String coordMessage = CoordinateFormatter.format(x, y, z, dimension, CoordinateFormatter.Format.COMPACT);

        int sentCount = 0;
        // With command "msg", friend "Sam" and compact text T, the string passed to method_45730
        // is "msg Sam T".
        String messageCommand = ModConfig.getMessageCommand();
        for (String friendName : friends) {
            // field_3944 is rechecked for each name; if it is null no command goes out, sentCount
            // stays 0 and the history, message and sound are all skipped.
            if (client.field_1724.field_3944 != null) {
                String command = messageCommand + " " + friendName + " " + coordMessage;
                client.field_1724.field_3944.method_45730(command);
                sentCount++;
            }
        }

        if (sentCount > 0) {
            // The whole friends list is stored as recipients, with flag false setting these apart
            // from plain chat sends.
            CoordinateHistory.addEntry(x, y, z, dimension, CoordinateFormatter.Format.COMPACT, friends, false);
            client.field_1724.method_7353(class_2561.method_43470("sent to " + sentCount + " friends!"), true);
            if (ModConfig.shouldPlaySound()) {
                client.field_1724.method_5783(class_3417.field_14627, 0.5f, 1.0f);
            }
        }
    }
}
