/*
 * Checks HighlighterCache's lookup tables. Item and enchantment colours come from
 * HighlighterConfig when switched on, and -1 otherwise. The tables are kept until invalidate() or
 * HighlighterConfig.save() rebuilds them.
 */
package com.dalnenex.highlighter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class HighlighterCacheTest {
    @Test
    void tablesGiveConfiguredColorsAndMinusOneOtherwise() {
        HighlighterConfig.enabled = true;
        HighlighterConfig.highlightGoldenApple = true;
        HighlighterConfig.colorGoldenApple = 0x11223344;
        HighlighterConfig.highlightBreach = true;
        HighlighterConfig.colorBreach = 0x55667788;
        HighlighterConfig.highlightMace = false;
        HighlighterConfig.highlightDensity = false;
        HighlighterCache.invalidate();

        // The enchanted golden apple takes the golden apple's colour.
        assertEquals(0x11223344, HighlighterCache.getColor(Items.ENCHANTED_GOLDEN_APPLE));
        assertEquals(0x55667788, HighlighterCache.getEnchantColor("breach"));
        // An item with no option of its own also gives -1.
        assertEquals(-1, HighlighterCache.getColor(Items.byId("stone")));
        assertEquals(-1, HighlighterCache.getColor(Items.MACE), "switched off");
        assertEquals(-1, HighlighterCache.getEnchantColor("density"), "switched off");

        HighlighterConfig.colorGoldenApple = 0x01020304;
        assertEquals(0x11223344, HighlighterCache.getColor(Items.GOLDEN_APPLE), "tables are kept until invalidated");
        HighlighterConfig.save();
        // save() rebuilds the tables, so the new colour is now returned.
        assertEquals(0x01020304, HighlighterCache.getColor(Items.GOLDEN_APPLE));

        HighlighterConfig.enabled = false;
        HighlighterConfig.save();
        // With enabled off, every lookup gives -1 once save() has rebuilt the tables.
        assertEquals(-1, HighlighterCache.getColor(Items.GOLDEN_APPLE));
        assertEquals(-1, HighlighterCache.getEnchantColor("breach"));
        // Put back because the config and the cache are static and shared with other tests.
        HighlighterConfig.enabled = true;
        HighlighterCache.invalidate();
    }
}
