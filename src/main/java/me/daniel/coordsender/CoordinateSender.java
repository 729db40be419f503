/*
 * Logs two startup messages through a logger named by MOD_ID when Fabric calls onInitialize, and
 * registers nothing else.
 */
package me.daniel.coordsender;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoordinateSender implements ModInitializer {
    public static final String MOD_ID = "coordinate-sender";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Coordinate Sender mod initialized!");
        LOGGER.info("Coordinate Sender main mod loaded successfully!");
    }
}
