package com.dalnenex.highlighter;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * The modmenu entrypoint named in fabric.mod.json: it opens the settings screen.
 */
public class HighlighterModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return HighlighterConfig::createScreen;
    }
}
