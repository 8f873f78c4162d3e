package com.dalnenex.highlighter;

import net.fabricmc.api.ClientModInitializer;

/**
 * The client entrypoint named in fabric.mod.json: it reads the settings when the game starts.
 */
public class HighlighterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HighlighterConfig.load();
    }
}
