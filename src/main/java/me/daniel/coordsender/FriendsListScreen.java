/*
 * Shows the friend names held in ModConfig as pages of six "Remove" buttons. Previous and Next
 * appear when there are more than six names, and below them sit a 16-character name field with Add
 * Friend, and Done. Each button changes ModConfig or scrollOffset and then calls method_41843;
 * method_25426 reads the config and scrollOffset afresh each time it lays out, and scrollOffset is
 * the only paging state the screen keeps. Rendering draws the title, a count or empty-list hint,
 * the page range, and a 16-pixel image beside each visible row. Each image comes from the player
 * list when the name is online and otherwise from a lookup keyed by an offline-style UUID.
 */
package me.daniel.coordsender;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

@Environment(EnvType.CLIENT)
public class FriendsListScreen extends class_437 {
    /**
     * Taken once from class_310.method_1551 at construction; used for the online-player lookup,
     * skin lookup, chat feedback and closing.
     */
    private final class_310 client;
    /**
     * May be null, as it is when opened from the friends-list key.
     */
    private final class_437 parent;
    private class_342 playerNameField;
    /**
     * Index of the first friend shown; it moves in steps of maxVisibleItems, so it takes values 0,
     * 6, 12, and so on.
     */
    private int scrollOffset = 0;
    /**
     * Page size; the layout below always reserves room for this many rows, even when fewer are
     * shown.
     */
    private final int maxVisibleItems = 6;

    public FriendsListScreen(class_437 parent) {
        super(class_2561.method_43470("Manage Friends List"));
        this.client = class_310.method_1551();
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int startY = 60;
        int buttonWidth = 280;
        int buttonHeight = 20;
        int spacing = 22;

        int currentY = startY;

        List<String> friends = ModConfig.getFriendsList();
        // scrollOffset stays below the number of friends, so a page is never empty while any remain.
        int visibleFriends = Math.min(maxVisibleItems, friends.size() - scrollOffset);
        // With 8 friends and scrollOffset 6, visibleFriends is min(6, 2) = 2, giving rows at y 60
        // and 82.
        for (int i = 0; i < visibleFriends; i++) {
            int friendIndex = i + scrollOffset;
            if (friendIndex >= friends.size()) break;

            String friendName = friends.get(friendIndex);
            final int buttonY = currentY + (i * spacing);

            // The lambda captures friendName rather than an index, so the name removed is the one
            // on the button.
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("  Remove: " + friendName),
                    button -> {
                        // friends is the list getFriendsList returned, the same object
                        // removeFriend edits, so the check below sees the new size: with 7 friends
                        // on offset 6, removing one leaves 6 and the offset drops to 0.
                        ModConfig.removeFriend(friendName);
                        // Removing the last row of a page steps back to the page before.
                        if (scrollOffset >= friends.size()) scrollOffset = Math.max(0, scrollOffset - maxVisibleItems);
                        this.method_41843();
                    }
            ).method_46434(centerX - buttonWidth / 2, buttonY, buttonWidth, buttonHeight).method_46431());
        }

        // The gap is fixed at six rows plus 15 pixels, so the controls below sit at y 207 however
        // many rows show.
        currentY += (maxVisibleItems * spacing) + 15;
        // At six friends or fewer no paging buttons exist and the name field sits directly at y
        // 207.
        if (friends.size() > maxVisibleItems) {
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("Previous"),
                    button -> {
                        if (scrollOffset > 0) {
                            // The clamp keeps the offset at 0 or above.
                            scrollOffset -= maxVisibleItems;
                            if (scrollOffset < 0) scrollOffset = 0;
                            this.method_41843();
                        }
                    }
            ).method_46434(centerX - 145, currentY, 140, buttonHeight).method_46431());

            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("Next"),
                    button -> {
                        // Advances only if another page starts: with 13 friends, offset 6 goes to
                        // 12, but from 12 the check 18 < 13 fails.
                        if (scrollOffset + maxVisibleItems < friends.size()) {
                            scrollOffset += maxVisibleItems;
                            this.method_41843();
                        }
                    }
            ).method_46434(centerX + 5, currentY, 140, buttonHeight).method_46431());
            currentY += spacing + 5;
        }

        this.playerNameField = new class_342(
                this.field_22793,
                centerX - 100,
                currentY,
                200,
                buttonHeight,
                class_2561.method_43470("")
        );

        // The name field accepts at most 16 characters.
        this.playerNameField.method_1880(16);
        this.playerNameField.method_47404(class_2561.method_43470("Enter player name"));
        this.method_37063(playerNameField);

        currentY += spacing + 3;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Add Friend"),
                button -> {
                    // Whitespace is trimmed and an empty result does nothing; addFriend itself
                    // skips names already listed.
                    String name = playerNameField.method_1882().trim();
                    if (!name.isEmpty()) {
                        ModConfig.addFriend(name);
                        // The field is cleared before the layout is rebuilt.
                        playerNameField.method_1852("");
                        this.method_41843();
                        if (client != null && client.field_1724 != null) {
                            client.field_1724.method_7353(class_2561.method_43470("Added " + name + " to friends!"), true);
                        }
                    }
                }
        ).method_46434(centerX - 100, currentY, 200, buttonHeight).method_46431());

        currentY += spacing + 10;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.done"),
                button -> method_25419()
        ).method_46434(centerX - 100, currentY, 200, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn in order: the dim backdrop, then the widgets from super, then the text and images
        // on top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                20,
                0xFFFFFF
        );

        List<String> friends = ModConfig.getFriendsList();
        String subtitle;
        if (friends.isEmpty()) {
            subtitle = "No friends added yet. Add friends below!";
        } else {
            subtitle = String.format("Friends: %d", friends.size());
        }

        context.method_27534(
                this.field_22793,
                class_2561.method_43470(subtitle),
                this.field_22789 / 2,
                40,
                0xAAAAAA
        );

        // With 8 friends on offset 6 this reads "Showing 7-8 of 8 friends", 30 pixels above the
        // bottom edge.
        if (friends.size() > maxVisibleItems) {
            String pageInfo = String.format("Showing %d-%d of %d friends",
                    scrollOffset + 1,
                    Math.min(scrollOffset + maxVisibleItems, friends.size()),
                    friends.size());
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470(pageInfo),
                    this.field_22789 / 2,
                    this.field_22790 - 30,
                    0x888888
            );
        }

        // Rebuilt every frame from method_2880, keyed by profile name; lookups are exact and
        // case-sensitive, so "sam" does not match "Sam".
        Map<String, class_640> onlinePlayers = new HashMap<>();
        if (client.method_1562() != null) {
            for (class_640 player : client.method_1562().method_2880()) {
                onlinePlayers.put(player.method_2966().name(), player);
            }
        }
        // These constants must match those in method_25426, or the images drift away from their
        // Remove buttons.
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 22;
        int buttonWidth = 280;
        int visibleFriends = Math.min(maxVisibleItems, friends.size() - scrollOffset);
        for (int i = 0; i < visibleFriends; i++) {
            int friendIndex = i + scrollOffset;
            if (friendIndex >= friends.size()) break;
            String friendName = friends.get(friendIndex);
            int buttonY = startY + (i * spacing);
            // The image sits 3 pixels inside the button's left edge and 2 below its top.
            int skinX = centerX - buttonWidth / 2 + 3;
            int skinY = buttonY + 2;

            class_640 playerEntry = onlinePlayers.get(friendName);
            class_8685 skinTextures;
            if (playerEntry != null) {
                skinTextures = playerEntry.method_52810();
            } else {
                // Friends not online get the skin for their offline-mode UUID
                skinTextures = client.method_1582().method_73544(
                        new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + friendName).getBytes()), friendName),
                        false
                ).get();
            }
            class_7532.method_52722(context, skinTextures, skinX, skinY, 16);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fills the whole screen with semi-transparent black given as ARGB.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x40000000);
    }

    @Override
    public void method_25419() {
        // super.method_25419 runs first, then the parent (possibly null) is passed to method_1507.
        super.method_25419();
        if (client != null) {
            client.method_1507(parent);
        }
    }

    public boolean method_25421() {
        return false;
    }
}
