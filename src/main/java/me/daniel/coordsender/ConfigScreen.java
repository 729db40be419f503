/*
 * Builds a settings screen whose controls take their starting values from ModConfig and write each
 * change straight back to it, so there is no separate save step. method_25426 lays the controls
 * out top to bottom from a running y position. method_25394 paints the background, title, help
 * lines and an optional history count over them. The command preset selector and the free-text
 * field both write the message command, and picking a preset also overwrites the field's text so
 * the two stay in step.
 */
package me.daniel.coordsender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    private final class_437 parent = null;
    /**
     * Kept as a field because the preset selector's callback, built before this is created in
     * method_25426, needs to reach it; that is why the callback checks it for null.
     */
    private class_342 commandTextField;
    private class_5676<String> commandPresetButton;

    public ConfigScreen() {
        super(class_2561.method_43470("Coordinate Sender Settings"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Every row is centred: its x is centerX minus half of buttonWidth, so on a 640-wide
        // window x = 320 - 150 = 170. Rows start a quarter of the way down.
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 4;
        int buttonWidth = 300;
        int buttonHeight = 20;
        int spacing = 25;

        // currentY grows after each row so later rows sit below earlier ones; moving a block means
        // moving its increment with it.
        int currentY = startY;

        // Sound toggle with cycling button
        this.method_37063(class_5676.method_32607(class_2561.method_43470("Sound"), class_2561.method_43470("Muted"))
            .method_32619(ModConfig.shouldPlaySound())
            .method_32617(centerX - buttonWidth / 2, currentY, buttonWidth, buttonHeight, 
                class_2561.method_43470("Play Sound Effects"), (button, value) -> {
                // Writes through on every toggle, so the setting changes before the screen closes.
                ModConfig.setPlaySound(value);
            }));
        currentY += spacing;

        // History toggle
        this.method_37063(class_5676.method_32607(class_2561.method_43470("Enabled"), class_2561.method_43470("Disabled"))
            .method_32619(ModConfig.isHistoryEnabled())
            .method_32617(centerX - buttonWidth / 2, currentY, buttonWidth, buttonHeight, 
                class_2561.method_43470("Message History"), (button, value) -> {
                ModConfig.setHistoryEnabled(value);
            }));
        currentY += spacing;

        currentY += 10; // Extra spacing
        
        // Read once here so the selector's initial value and the text field both start from the
        // same stored command.
        String currentCommand = ModConfig.getMessageCommand();
        
        // Command preset selector
        commandPresetButton = this.method_37063(class_5676.<String>method_32606(value -> 
            class_2561.method_43470("Command: " + value))
            .method_32624(new String[]{"msg", "tell", "w", "whisper", "Custom"})
            .method_32619(isPresetCommand(currentCommand) ? currentCommand : "Custom")
            .method_32617(centerX - buttonWidth / 2, currentY, buttonWidth, buttonHeight, 
                class_2561.method_43470("Message Command"), (button, value) -> {
                // Choosing Custom saves nothing and leaves the command as the text field last set
                // it; any other choice is saved and copied into the field.
                if (!value.equals("Custom")) {
                    ModConfig.setMessageCommand(value);
                    // Update text field when preset changes
                    if (commandTextField != null) {
                        commandTextField.method_1852(value);
                    }
                }
            }));
        currentY += spacing;

        // Custom command text input
        commandTextField = new class_342(this.field_22793, 
            centerX - buttonWidth / 2, currentY, buttonWidth, buttonHeight, 
            class_2561.method_43470("Custom Command"));
        commandTextField.method_1880(32);
        commandTextField.method_1852(currentCommand);
        // Empty text is not saved, so clearing the field keeps the previous command in ModConfig
        // rather than storing an empty one.
        commandTextField.method_1863(text -> {
            if (!text.isEmpty()) {
                ModConfig.setMessageCommand(text);
            }
        });
        this.method_37063(commandTextField);
        // The extra 10 gives the history button a wider gap than the regular rows.
        currentY += spacing + 10;

        // Clear history button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear Message History"), button -> {
            // Clears the stored entries, then shows the confirmation only when both field_22787
            // and its field_1724 are present, so neither is dereferenced while null.
            CoordinateHistory.clearHistory();
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("history cleared!"), true);
            }
        }).method_46434(centerX - buttonWidth / 2, currentY, buttonWidth, buttonHeight).method_46431());
        currentY += spacing + 10;

        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            // Goes through method_25419 so the hand-off to parent there runs as well.
            this.method_25419();
        }).method_46434(centerX - 100, currentY + 20, 200, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first so that what super paints, and the text after it, lands on
        // top.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        // Instructions
        String helpText = "Configure your private coordinate sender";
        context.method_27534(this.field_22793, class_2561.method_43470(helpText), this.field_22789 / 2, 40, 0xCCCCCC);
        
        String commandInfo = "Choose a command or type your own";
        context.method_27534(this.field_22793, class_2561.method_43470(commandInfo), this.field_22789 / 2, 55, 0x888888);
        
        // Show history count
        if (ModConfig.isHistoryEnabled()) {
            // Shown only while history is enabled, e.g. "Message History: 3/50 entries" with 3
            // stored and a cap of 50.
            String historyInfo = String.format("Message History: %d/%d entries", 
                CoordinateHistory.getHistorySize(), ModConfig.getMaxHistoryEntries());
            context.method_27534(this.field_22793, class_2561.method_43470(historyInfo), 
                this.field_22789 / 2, this.field_22790 - 40, 0x0AAAAA);
        }
    }

    @Override
    public boolean method_25421() {
        return false; // Don't pause the game when in settings
    }

    /**
     * Fills the whole window with one colour; method_25394 calls it at the start of every frame.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Custom background rendering
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x40000000); // Semi-transparent background
    }
    
    @Override
    public void method_25419() {
        // super runs first; the parent hand-off happens only when field_22787 exists.
        super.method_25419();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    /**
     * Must list the same names as the selector's values, minus Custom, or a stored preset would
     * start the selector on Custom. command must not be null, since equals is called on it.
     */
    private boolean isPresetCommand(String command) {
        return command.equals("msg") || command.equals("tell") || command.equals("w") || command.equals("whisper");
    }
}
