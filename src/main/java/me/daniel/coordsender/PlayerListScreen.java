/*
 * Client-side screen that lists every other entry from the connection's player list as a button
 * and sends the local player's coordinates to the chosen one as a whisper, or to all configured
 * friends at once. The constructor captures the player list, position and a readable dimension
 * name once, so sends and drawing use those captured values rather than live ones. method_25426
 * builds the buttons for the current page, and method_25394 repeats the same layout arithmetic to
 * draw skin heads beside them, so the two must stay in step. Paging changes scrollOffset and calls
 * method_41843 to rebuild the buttons.
 */
package me.daniel.coordsender;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;
import net.minecraft.class_7532;

@Environment(EnvType.CLIENT)
public class PlayerListScreen extends class_437 {
    private final class_310 client;
    private final List<class_640> players;
    private final double playerX;
    private final double playerY;
    private final double playerZ;
    private final String dimension;
    /**
     * Index of the first player on the current page; Next and Previous move it in steps of
     * maxVisiblePlayers, so it stays a multiple of 8 starting from 0.
     */
    private int scrollOffset = 0;
    private final int maxVisiblePlayers = 8;
    
    public PlayerListScreen() {
        super(class_2561.method_43470("Send Coordinates to Player"));
        this.client = class_310.method_1551();
        this.players = new ArrayList<>();
        
        // Get all players except yourself from the player list
        if (client.method_1562() != null) {
            players.addAll(client.method_1562().method_2880());
            // Remove yourself from the list
            players.removeIf(player -> client.field_1724 != null && player.method_2966().id().equals(client.field_1724.method_5667()));
        }
        
        // Get player's current position
        if (client.field_1724 != null && client.field_1687 != null) {
            this.playerX = client.field_1724.method_23317();
            this.playerY = client.field_1724.method_23318();
            this.playerZ = client.field_1724.method_23321();
            
            // Determine dimension
            String dimensionId = client.field_1687.method_27983().method_29177().toString();
            // Only the three vanilla dimension ids get a name; any other id shows as Unknown.
            this.dimension = switch (dimensionId) {
                case "minecraft:overworld" -> "Overworld";
                case "minecraft:the_nether" -> "Nether";
                case "minecraft:the_end" -> "End";
                default -> "Unknown";
            };
        } else {
            // Without a player or world the position falls back to 0 0 0 in Unknown;
            // sendCoordinatesToPlayer then returns early, but the screen still displays these
            // values.
            this.playerX = 0;
            this.playerY = 0;
            this.playerZ = 0;
            this.dimension = "Unknown";
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        int startY = 50;
        int buttonWidth = 300;
        int buttonHeight = 20;
        int spacing = 22;
        
        // Send to all friends button at the top
        List<String> friends = ModConfig.getFriendsList();
        if (!friends.isEmpty()) {
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Send to All Friends (" + friends.size() + ")"),
                button -> {
                    CoordinateSenderClient.sendCoordinatesToFriends(client);
                    this.method_25419();
                })
                .method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight)
                .method_46431());
            // Pushes the player rows down by 27 pixels (22 spacing plus 5) so they start below the
            // friends button; method_25394 applies the same offset to the heads.
            startY += spacing + 5;
        }
        
        // Add player buttons
        int visiblePlayers = Math.min(maxVisiblePlayers, players.size() - scrollOffset);
        for (int i = 0; i < visiblePlayers; i++) {
            int playerIndex = i + scrollOffset;
            if (playerIndex >= players.size()) break;
            
            class_640 player = players.get(playerIndex);
            String playerName = player.method_2966().name();
            // Row position, e.g. with the friends button startY is 77, so row i = 2 sits at 77 +
            // 44 = 121.
            int buttonY = startY + i * spacing;
            
            class_4185 playerButton = class_4185.method_46430(
                class_2561.method_43470("  " + playerName),
                button -> {
                    sendCoordinatesToPlayer(playerName);
                    this.method_25419();
                })
                .method_46434(centerX - buttonWidth / 2, buttonY, buttonWidth, buttonHeight)
                .method_46431();
            
            this.method_37063(playerButton);
        }
        
        // Add Previous/Next buttons if needed
        int navY = startY + maxVisiblePlayers * spacing + 10;
        
        // Paging buttons appear only with more than 8 players; navY always reserves a full page,
        // so without friends it is 50 + 8 * 22 + 10 = 236 even when the page is short.
        if (players.size() > maxVisiblePlayers) {
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Previous"),
                button -> {
                    if (scrollOffset > 0) {
                        // Steps back one page, clamped at 0.
                        scrollOffset -= maxVisiblePlayers;
                        if (scrollOffset < 0) scrollOffset = 0;
                        this.method_41843();
                    }
                })
                .method_46434(centerX - 155, navY, 150, buttonHeight)
                .method_46431());
            
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Next"),
                button -> {
                    // Advances only if another page starts inside the list: with 19 players, 8
                    // goes to 16, but 16 + 8 = 24 is not below 19, so Next stops there.
                    if (scrollOffset + maxVisiblePlayers < players.size()) {
                        scrollOffset += maxVisiblePlayers;
                        this.method_41843();
                    }
                })
                .method_46434(centerX + 5, navY, 150, buttonHeight)
                .method_46431());
            
            // Moves Manage Friends and Cancel one row lower when the paging buttons take the row
            // above.
            navY += spacing;
        }
        
        // Manage Friends button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Manage Friends"),
            button -> {
                if (this.client != null) {
                    // Opens FriendsListScreen with this screen passed as its argument.
                    this.client.method_1507(new FriendsListScreen(this));
                }
            })
            .method_46434(centerX - 155, navY + 10, 150, buttonHeight)
            .method_46431());
        
        // Cancel button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("gui.cancel"),
            button -> this.method_25419())
            .method_46434(centerX + 5, navY + 10, 150, buttonHeight)
            .method_46431());
    }
    
    private void sendCoordinatesToPlayer(String playerName) {
        // Sending needs both the player and the world; otherwise nothing is sent or recorded.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        
        // Uses the coordinates captured when the screen opened, not the player's current position,
        // in the COMPACT format.
        String coordMessage = CoordinateFormatter.format(playerX, playerY, playerZ, dimension, CoordinateFormatter.Format.COMPACT);
        
        // Send as whisper to the player
        if (client.field_1724.field_3944 != null) {
            String messageCommand = ModConfig.getMessageCommand();
            // Builds the configured command prefix, the target name and the coordinate text joined
            // by single spaces, then hands it to method_45730.
            String command = messageCommand + " " + playerName + " " + coordMessage;
            client.field_1724.field_3944.method_45730(command);
            
            // Add to coordinate history
            List<String> recipients = new ArrayList<>();
            recipients.add(playerName);
            // The history entry lists this single player as its only recipient.
            CoordinateHistory.addEntry(playerX, playerY, playerZ, dimension, CoordinateFormatter.Format.COMPACT, recipients, false);
            
            // Show confirmation message in local chat
            client.field_1724.method_7353(class_2561.method_43470("sent to " + playerName + "!"), true); // true = actionbar
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Draw title
        context.method_27534(
            this.field_22793,
            this.field_22785,
            this.field_22789 / 2,
            20,
            0xFFFFFF
        );
        
        // Draw coordinates
        String coordText = String.format("Your location: %d %d %d [%s]",
            (int)Math.floor(playerX), (int)Math.floor(playerY), (int)Math.floor(playerZ), dimension);
        context.method_27534(
            this.field_22793,
            class_2561.method_43470(coordText),
            this.field_22789 / 2,
            35,
            0xAAAAAA
        );
        
        // Draw player heads
        int centerX = this.field_22789 / 2;
        // These values must match method_25426, or the heads drift away from their buttons.
        int startY = 50;
        int buttonWidth = 300;
        int spacing = 22;
        
        // Adjust start position if there are friends at the top
        List<String> friends = ModConfig.getFriendsList();
        if (!friends.isEmpty()) {
            startY += spacing + 5;
        }
        
        // Get visible players (need to repeat this logic from init)
        int visiblePlayers = Math.min(maxVisiblePlayers, players.size() - scrollOffset);
        
        for (int i = 0; i < visiblePlayers; i++) {
            int playerIndex = i + scrollOffset;
            if (playerIndex >= players.size()) break;
            
            int buttonY = startY + i * spacing;
            // The 16-pixel head sits 3 pixels inside the button's left edge and 2 pixels below its
            // top, so it fits within the 20-pixel-tall button.
            int headX = centerX - buttonWidth / 2 + 3;
            int headY = buttonY + 2;
            
            class_640 player = players.get(playerIndex);
            // Get the player's actual skin
            var skinTextures = player.method_52810();
            class_7532.method_52722(context, skinTextures, headX, headY, 16);
        }
        
        // Draw message if no players
        if (players.isEmpty()) {
            context.method_27534(
                this.field_22793,
                class_2561.method_43470("No other players online"),
                this.field_22789 / 2,
                this.field_22790 / 2,
                0xFF5555
            );
        } else if (players.size() > maxVisiblePlayers) {
            // Show pagination info
            String pageInfo = String.format("Showing %d-%d of %d players",
                scrollOffset + 1,
                Math.min(scrollOffset + maxVisiblePlayers, players.size()),
                players.size());
            // With 19 players on the second page this reads Showing 9-16 of 19 players.
            context.method_27534(
                this.field_22793,
                class_2561.method_43470(pageInfo),
                this.field_22789 / 2,
                261,
                0x888888
            );
        }
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
