/*
 * Shows a scrollable, newest-first view of the coordinate history, taken as a snapshot from
 * CoordinateHistory when the screen is constructed. method_25426 adds scroll arrows only when
 * there are more than ten entries, plus clear and done controls. method_25394 draws up to ten rows
 * starting at scrollOffset, each with either a public tag or up to five recipient heads, then the
 * message text and hover details. The mouse wheel and the arrows both move scrollOffset by one
 * within the same bounds.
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
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

@Environment(EnvType.CLIENT)
public class CoordinateHistoryScreen extends class_437 {
    /**
     * A copy taken once in the constructor; clearing from this screen closes it, so the stale copy
     * is not drawn again.
     */
    private final List<CoordinateHistory.HistoryEntry> history;
    /**
     * Index of the first visible entry; both the arrows and the wheel handler keep it between 0
     * and size minus maxVisibleEntries.
     */
    private int scrollOffset = 0;
    private final int maxVisibleEntries = 10;

    public CoordinateHistoryScreen() {
        super(class_2561.method_43470("Coordinate History"));
        this.history = CoordinateHistory.getHistory();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        int bottomY = this.field_22790 - 30;
        
        // Create scroll buttons if needed
        if (history.size() > maxVisibleEntries) {
            // Up arrow button
            this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2191"), button -> {
                if (scrollOffset > 0) {
                    scrollOffset--;
                }
            }).method_46434(centerX - 120, bottomY, 20, 20).method_46431());
            
            // Down arrow button
            this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2193"), button -> {
                // The upper bound is size minus 10, e.g. 14 entries allow offsets 0 to 4, and
                // offset 4 shows entries 5 to 14.
                if (scrollOffset < history.size() - maxVisibleEntries) {
                    scrollOffset++;
                }
            }).method_46434(centerX - 95, bottomY, 20, 20).method_46431());
        }
        
        // Clear history button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear All"), button -> {
            // Clears the shared list and then closes, since this screen's own copy would otherwise
            // still list the cleared entries.
            CoordinateHistory.clearHistory();
            this.method_25419();
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("history cleared!"), true);
            }
        }).method_46434(centerX - 60, bottomY, 60, 20).method_46431());
        
        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            this.method_25419();
        }).method_46434(centerX + 10, bottomY, 50, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        if (!history.isEmpty()) {
            // Indexes the entries from method_2880 by the name from method_2966, rebuilt every
            // frame; when method_1562 returns null the map stays empty and every recipient takes
            // the fallback path below.
            Map<String, class_640> onlinePlayers = new HashMap<>();
            class_310 mc = class_310.method_1551();
            if (mc.method_1562() != null) {
                for (class_640 player : mc.method_1562().method_2880()) {
                    onlinePlayers.put(player.method_2966().name(), player);
                }
            }

            int startY = 50;
            int entryHeight = 25;
            
            // The min keeps the loop within the entries left after the offset, e.g. 14 entries at
            // offset 4 give 10 rows; the break below repeats that guard.
            for (int i = 0; i < Math.min(maxVisibleEntries, history.size() - scrollOffset); i++) {
                int entryIndex = i + scrollOffset;
                if (entryIndex >= history.size()) break;
                
                CoordinateHistory.HistoryEntry entry = history.get(entryIndex);
                // Rows are 25 apart starting at y 50, so row 9 sits at 275.
                int entryY = startY + (i * entryHeight);
                
                // Background stripe for readability
                int bgColor = (i % 2 == 0) ? 0x20FFFFFF : 0x10FFFFFF;
                context.method_25294(50, entryY - 2, this.field_22789 - 50, entryY + entryHeight - 7, bgColor);
                
                int currentX = 55; // Start of content area

                if (entry.isPublic) {
                    String icon = "[Public]";
                    int iconColor = 0xFF55FF55;
                    context.method_51439(this.field_22793, class_2561.method_43470(icon), currentX, entryY + 5, iconColor, true);
                    // currentX moves past the tag plus a 5-pixel gap so the message text starts
                    // after it.
                    currentX += this.field_22793.method_1727(icon) + 5;
                } else {
                    // Draws at most five heads, each 16 wide and stepped by 18; any further names
                    // are summed up in the count below.
                    for (int j = 0; j < entry.recipients.size() && j < 5; j++) {
                        String recipientName = entry.recipients.get(j);
                        int headX = currentX;
                        int headY = entryY + 1;

                        class_640 playerEntry = onlinePlayers.get(recipientName);
                        // A name found in the map uses its method_52810 textures. Any other name
                        // gets textures from method_73544 for a GameProfile whose UUID comes from
                        // nameUUIDFromBytes on the name, so the same name always maps to the same
                        // UUID.
                        class_8685 textures = (playerEntry != null)
                                ? playerEntry.method_52810()
                                : mc.method_1582().method_73544(
                                        new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + recipientName).getBytes()), recipientName),
                                        false
                                ).get();

                        class_7532.method_52722(context, textures, headX, headY, 16);

                        // The test is inclusive on both edges, so the hover area is 17 pixels on
                        // each side.
                        if (mouseX >= headX && mouseX <= headX + 16 && mouseY >= headY && mouseY <= headY + 16) {
                            context.method_51438(this.field_22793, class_2561.method_43470(recipientName), mouseX, mouseY);
                        }
                        
                        currentX += 18;
                    }

                    // With 7 recipients this draws "+2" after the fifth head.
                    if (entry.recipients.size() > 5) {
                        context.method_51439(this.field_22793, class_2561.method_43470("+" + (entry.recipients.size() - 5)), currentX, entryY + 5, 0xFFAAAAAA, true);
                        currentX += this.field_22793.method_1727("+" + (entry.recipients.size() - 5)) + 5;
                    }
                }

                context.method_51439(this.field_22793, class_2561.method_43470(entry.getDisplayText()), currentX, entryY + 5, 0xFFFFFFFF, true);

                // Hover effect - highlight the entry
                if (mouseX >= 50 && mouseX <= this.field_22789 - 50 && mouseY >= entryY - 2 && mouseY <= entryY + entryHeight - 7) {
                    context.method_25294(50, entryY - 2, this.field_22789 - 50, entryY + entryHeight - 7, 0x40FFFF00); // Highlighted

                    // The label is chosen by whether recipients is empty, not by isPublic.
                    String recipientList = entry.recipients.isEmpty() ? "Public Chat" : "To: " + String.join(", ", entry.recipients);
                    String hoverInfo = String.format("%s | Format: %s | Dimension: %s | Coords: %.1f, %.1f, %.1f",
                            recipientList,
                            entry.format.getDisplayName(),
                            entry.dimension,
                            entry.x, entry.y, entry.z
                    );
                    context.method_27534(this.field_22793, class_2561.method_43470(hoverInfo), this.field_22789 / 2, this.field_22790 - 80, 0xFFFFAA);
                }
            }
            
            // Scroll info
            if (history.size() > maxVisibleEntries) {
                // Shown one-based: offset 4 of 14 entries reads "Showing 5-14 of 14".
                String scrollInfo = String.format("Showing %d-%d of %d", 
                    scrollOffset + 1, Math.min(scrollOffset + maxVisibleEntries, history.size()), history.size());
                context.method_27534(this.field_22793, class_2561.method_43470(scrollInfo), this.field_22789 / 2, this.field_22790 - 60, 0x0AAAAA);
            }
        } else {
            // No history message
            context.method_27534(this.field_22793, class_2561.method_43470("No coordinate history yet!"), this.field_22789 / 2, this.field_22790 / 2, 0xCCCCCC);
            context.method_27534(this.field_22793, class_2561.method_43470("Send some coordinates to see them here."), this.field_22789 / 2, this.field_22790 / 2 + 15, 0x888888);
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x60000000);
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (history.size() > maxVisibleEntries) {
            // A positive vertical amount moves toward newer entries at the top and a negative one
            // toward older, one row per event. At a bound, or with no scrolling needed, the event
            // goes to super instead.
            if (verticalAmount > 0 && scrollOffset > 0) {
                scrollOffset--;
                return true;
            } else if (verticalAmount < 0 && scrollOffset < history.size() - maxVisibleEntries) {
                scrollOffset++;
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
