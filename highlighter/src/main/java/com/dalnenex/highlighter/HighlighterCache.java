/*
 * Builds colour lookup tables from the HighlighterConfig toggles: one keyed by item, one keyed by
 * enchantment name, each value an int colour. The tables are built lazily, so invalidate() only
 * lowers a flag and the next getColor or getEnchantColor call runs update() before reading. Both
 * getters return -1 when nothing matches. FAST_ENCHANT_CACHE is only ever cleared in this class.
 */
package com.dalnenex.highlighter;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

public class HighlighterCache {
    public static final Reference2IntOpenHashMap<Item> COLOR_MAP = new Reference2IntOpenHashMap<>();
    public static final Map<String, Integer> ENCHANT_MAP = new HashMap<>();
    public static final Map<Holder<Enchantment>, Integer> FAST_ENCHANT_CACHE = new HashMap<>();

    /**
     * Stays false until update() has run once, and goes back to false after invalidate().
     */
    private static boolean initialized = false;

    public static void update() {
        // Clearing first means a setting that was switched off leaves no stale entry behind.
        COLOR_MAP.clear();
        ENCHANT_MAP.clear();
        FAST_ENCHANT_CACHE.clear();

        // When highlighting is disabled the maps stay empty, so every lookup returns -1, and the
        // flag is still set so update() does not rerun on every call.
        if (!HighlighterConfig.enabled) {
            initialized = true;
            return;
        }

        if (HighlighterConfig.highlightElytra) COLOR_MAP.put(Items.ELYTRA, HighlighterConfig.colorElytra);
        if (HighlighterConfig.highlightTotem) COLOR_MAP.put(Items.TOTEM_OF_UNDYING, HighlighterConfig.colorTotem);
        if (HighlighterConfig.highlightFireworks) COLOR_MAP.put(Items.FIREWORK_ROCKET, HighlighterConfig.colorFireworks);
        if (HighlighterConfig.highlightEnderPearls) COLOR_MAP.put(Items.ENDER_PEARL, HighlighterConfig.colorEnderPearls);
        if (HighlighterConfig.highlightObsidian) COLOR_MAP.put(Items.OBSIDIAN, HighlighterConfig.colorObsidian);
        if (HighlighterConfig.highlightEndCrystal) COLOR_MAP.put(Items.END_CRYSTAL, HighlighterConfig.colorEndCrystal);
        if (HighlighterConfig.highlightAnchor) COLOR_MAP.put(Items.RESPAWN_ANCHOR, HighlighterConfig.colorAnchor);
        if (HighlighterConfig.highlightGlowstone) COLOR_MAP.put(Items.GLOWSTONE, HighlighterConfig.colorGlowstone);
        if (HighlighterConfig.highlightXpBottle) COLOR_MAP.put(Items.EXPERIENCE_BOTTLE, HighlighterConfig.colorXpBottle);
        if (HighlighterConfig.highlightWindCharge) COLOR_MAP.put(Items.WIND_CHARGE, HighlighterConfig.colorWindCharge);
        if (HighlighterConfig.highlightMace) COLOR_MAP.put(Items.MACE, HighlighterConfig.colorMace);
        
        // One toggle and one colour cover both apple variants.
        if (HighlighterConfig.highlightGoldenApple) {
            COLOR_MAP.put(Items.GOLDEN_APPLE, HighlighterConfig.colorGoldenApple);
            COLOR_MAP.put(Items.ENCHANTED_GOLDEN_APPLE, HighlighterConfig.colorGoldenApple);
        }

        // Keys are bare lowercase names, so callers must pass exactly this form, for example
        // "density".
        if (HighlighterConfig.highlightDensity) ENCHANT_MAP.put("density", HighlighterConfig.colorDensity);
        if (HighlighterConfig.highlightBreach) ENCHANT_MAP.put("breach", HighlighterConfig.colorBreach);
        if (HighlighterConfig.highlightPiercing) ENCHANT_MAP.put("piercing", HighlighterConfig.colorPiercing);
        if (HighlighterConfig.highlightMultishot) ENCHANT_MAP.put("multishot", HighlighterConfig.colorMultishot);
        if (HighlighterConfig.highlightLunge) ENCHANT_MAP.put("lunge", HighlighterConfig.colorLunge);

        initialized = true;
    }

    /**
     * For example, Items.OBSIDIAN with highlightObsidian off is absent from the map and yields -1.
     */
    public static int getColor(Item item) {
        if (!initialized) update();
        return COLOR_MAP.getOrDefault(item, -1);
    }

    public static int getEnchantColor(String enchantName) {
        if (!initialized) update();
        return ENCHANT_MAP.getOrDefault(enchantName, -1);
    }

    /**
     * The maps keep their old entries until the next getter call rebuilds them.
     */
    public static void invalidate() {
        initialized = false;
    }
}
