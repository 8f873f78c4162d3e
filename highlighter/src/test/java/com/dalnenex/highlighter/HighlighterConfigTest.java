/*
 * Checks HighlighterConfig's file handling and its settings screen against highlighter.json in
 * Fabric's config directory. load() reads the file and keeps defaults for any keys it lacks. It
 * copies the file to highlighter_backup.json and writes the file back with the missing keys, such
 * as colorElytra and hudFramerate, added. An unreadable file still gets backed up but changes
 * neither the fields nor the file. The screen holds typed values until save(), which applies them
 * to the fields, writes the file and rebuilds HighlighterCache's tables.
 */
package com.dalnenex.highlighter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class HighlighterConfigTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("highlighter.json");
    private final Path backup = file.resolveSibling("highlighter_backup.json");

    @Test
    void loadReadsTheFileKeepsDefaultsForMissingKeysAndWritesABackup() throws Exception {
        String old = "{\"showInHotbar\": false, \"colorMace\": 305419896, \"highlightLunge\": false}";
        Files.writeString(file, old);
        // Set to a non-default value so the test can see load() put the default back for the
        // missing key.
        HighlighterConfig.colorElytra = 1;

        HighlighterConfig.load();

        assertFalse(HighlighterConfig.showInHotbar);
        assertEquals(0x12345678, HighlighterConfig.colorMace);
        assertFalse(HighlighterConfig.highlightLunge);
        assertEquals(0x80FFFFFF, HighlighterConfig.colorElytra, "a missing key takes its default");
        assertEquals(old, Files.readString(backup));
        String written = Files.readString(file);
        assertTrue(written.contains("\"colorElytra\"") && written.contains("\"hudFramerate\"") && written.contains("\"showInHotbar\": false"), written);

        Files.writeString(file, "{ not json");
        HighlighterConfig.colorMace = 7;
        HighlighterConfig.load();
        assertEquals(7, HighlighterConfig.colorMace, "an unreadable file keeps the current values");
        assertEquals("{ not json", Files.readString(backup));
        assertEquals("{ not json", Files.readString(file), "an unreadable file is not overwritten");
    }

    @Test
    void theScreenSavesChangedOptionsToFieldsFileAndTables() throws Exception {
        HighlighterConfig.enabled = true;
        HighlighterConfig.highlightElytra = true;
        HighlighterConfig.highlightTotem = true;
        // createScreen takes the parent screen; there is none here, so null is passed.
        YACLScreen screen = (YACLScreen) HighlighterConfig.createScreen(null);

        // The alpha byte 0x40 is kept: 0x40102030 is 1074798640, the number expected in the
        // written JSON.
        screen.set(screen.option("Elytra Color"), "#40102030");
        screen.set(screen.option("Enable Totem"), "false");
        assertTrue(HighlighterConfig.highlightTotem, "nothing applies before save");
        screen.save();

        assertEquals(0x40102030, HighlighterConfig.colorElytra);
        assertFalse(HighlighterConfig.highlightTotem);
        String written = Files.readString(file);
        assertTrue(written.contains("\"colorElytra\": 1074798640") && written.contains("\"highlightTotem\": false"), written);
        // No invalidate() is called here, so these lookups show that the screen's save path
        // rebuilt the cache.
        assertEquals(0x40102030, HighlighterCache.getColor(Items.ELYTRA));
        assertEquals(-1, HighlighterCache.getColor(Items.TOTEM_OF_UNDYING));
    }
}
