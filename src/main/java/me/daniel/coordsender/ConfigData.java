package me.daniel.coordsender;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// Data class to hold configuration values
@Environment(EnvType.CLIENT)
public class ConfigData {
    /**
     * Matches the constant name CoordinateFormatter.Format.COMPACT; getFormatByName turns unknown
     * names into SIMPLE.
     */
    public String defaultFormat = "COMPACT";
    public boolean playSound = true;
    public boolean enableHistory = true;
    public int maxHistoryEntries = 50;
    public boolean showActionBar = true;
    public List<String> friendsList = new ArrayList<>();
}
