/*
 * Writes a config file with one key, runs each client entrypoint that the fabric.mod.json files
 * name, and checks that colorMace now holds the file's value; 4660 is 0x1234.
 */
package com.dalnenex.highlighter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class HighlighterClientTest {
    @Test
    void theClientEntrypointLoadsTheConfigFile() throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        Files.writeString(loader.getConfigDir().resolve("highlighter.json"), "{\"colorMace\": 4660}");

        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        assertEquals(0x1234, HighlighterConfig.colorMace);
    }
}
