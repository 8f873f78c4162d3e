/*
 * Builds lookup tables from HighlighterConfig that map item keys and enchantment name strings to
 * packed ARGB highlight colors, and answers color lookups from them. The tables are built lazily:
 * getColor and getEnchantColor call update whenever the initialized flag is false. invalidate
 * clears that flag, so the next lookup rebuilds everything from the current config values.
 * HighlighterConfig.save calls invalidate after writing, so config edits reach lookups without an
 * explicit rebuild.
 */
package com.dalnenex.highlighter;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_6880;

public class HighlighterCache {
    /**
     * Reference-keyed map, so items are matched by object identity rather than equals; an absent
     * key yields -1 through getColor.
     */
    public static final Reference2IntOpenHashMap<class_1792> COLOR_MAP = new Reference2IntOpenHashMap<>();
    /**
     * Keys are the exact lowercase strings inserted by update, and lookups are case-sensitive.
     */
    public static final Map<String, Integer> ENCHANT_MAP = new HashMap<>();
    /**
     * Cleared together with the other two maps on every rebuild.
     */
    public static final Map<class_6880<class_1887>, Integer> FAST_ENCHANT_CACHE = new HashMap<>();
    
    /**
     * Starts false, so the first lookup builds the tables; invalidate resets it so the next lookup
     * rebuilds them.
     */
    private static boolean initialized = false;

    /**
     * Rebuilds every table from scratch; clearing first means a highlight switched off since the
     * last build disappears instead of lingering.
     */
    public static void update() {
        COLOR_MAP.clear();
        ENCHANT_MAP.clear();
        FAST_ENCHANT_CACHE.clear();

        // With the mod disabled the tables stay empty, so every lookup returns -1; initialized is
        // still set so that lookups do not rebuild on each call.
        if (!HighlighterConfig.enabled) {
            initialized = true;
            return;
        }

        if (HighlighterConfig.highlightElytra) COLOR_MAP.put(class_1802.field_8833, HighlighterConfig.colorElytra);
        if (HighlighterConfig.highlightTotem) COLOR_MAP.put(class_1802.field_8288, HighlighterConfig.colorTotem);
        if (HighlighterConfig.highlightFireworks) COLOR_MAP.put(class_1802.field_8639, HighlighterConfig.colorFireworks);
        if (HighlighterConfig.highlightEnderPearls) COLOR_MAP.put(class_1802.field_8634, HighlighterConfig.colorEnderPearls);
        if (HighlighterConfig.highlightObsidian) COLOR_MAP.put(class_1802.field_8281, HighlighterConfig.colorObsidian);
        if (HighlighterConfig.highlightEndCrystal) COLOR_MAP.put(class_1802.field_8301, HighlighterConfig.colorEndCrystal);
        if (HighlighterConfig.highlightAnchor) COLOR_MAP.put(class_1802.field_23141, HighlighterConfig.colorAnchor);
        if (HighlighterConfig.highlightGlowstone) COLOR_MAP.put(class_1802.field_8801, HighlighterConfig.colorGlowstone);
        if (HighlighterConfig.highlightXpBottle) COLOR_MAP.put(class_1802.field_8287, HighlighterConfig.colorXpBottle);
        // Both keys share one toggle and one color.
        if (HighlighterConfig.highlightGoldenApple) {
            COLOR_MAP.put(class_1802.field_8463, HighlighterConfig.colorGoldenApple); 
            COLOR_MAP.put(class_1802.field_8367, HighlighterConfig.colorGoldenApple); 
        }

        if (HighlighterConfig.highlightDensity) ENCHANT_MAP.put("density", HighlighterConfig.colorDensity);
        if (HighlighterConfig.highlightBreach) ENCHANT_MAP.put("breach", HighlighterConfig.colorBreach);
        if (HighlighterConfig.highlightPiercing) ENCHANT_MAP.put("piercing", HighlighterConfig.colorPiercing);
        if (HighlighterConfig.highlightMultishot) ENCHANT_MAP.put("multishot", HighlighterConfig.colorMultishot);
        if (HighlighterConfig.highlightLunge) ENCHANT_MAP.put("lunge", HighlighterConfig.colorLunge);

        initialized = true;
    }

    /**
     * Returns the packed ARGB color for the item, or -1 when it has no enabled highlight or the
     * mod is disabled.
     */
    public static int getColor(class_1792 item) {
        if (!initialized) update();
        return COLOR_MAP.getOrDefault(item, -1);
    }

    /**
     * Same lazy rebuild and -1 result as getColor, keyed by enchantment name.
     */
    public static int getEnchantColor(String enchantName) {
        if (!initialized) update();
        return ENCHANT_MAP.getOrDefault(enchantName, -1);
    }

    public static void invalidate() {
        initialized = false;
    }
}
