/*
 * Keeps the mod's highlight settings in public static fields, persists them as pretty-printed JSON
 * in the config directory, and builds a YACL settings screen bound to those same fields. load()
 * copies the existing file to a backup, parses it into ConfigData, copies that into the statics
 * through applyData(), then calls save(). save() serializes captureData() back to disk and
 * invalidates HighlighterCache. The screen's options read and write the statics through getter and
 * setter lambdas, and its save hook is save(), so changes applied in the screen reach both the
 * file and the cache. Each highlight setting lives in several places that have to agree: the
 * static field, the ConfigData field, both copy methods, and a screen option with its reset
 * default.
 */
package com.dalnenex.highlighter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The static fields hold the live settings read by the rest of the mod. ConfigData mirrors them
 * for JSON. Colors are ARGB ints: 0x80 in the top byte is alpha 128 of 255, about half opacity.
 */
public class HighlighterConfig {
    /**
     * These four appear as tick boxes in the General category. Code in this file only stores them
     * and never reads them to decide anything.
     */
    public static boolean enabled = true;
    public static boolean showInHotbar = true;
    public static boolean cacheOptimization = true;
    public static boolean hideFireOverlay = true;
    /**
     * The Advanced slider keeps this between 0 and 144, and its description calls 0 unlimited.
     * applyData() copies whatever integer the JSON holds without clamping, so a hand-edited file
     * can set values outside that range.
     */
    public static int hudFramerate = 0;

    public static boolean highlightElytra = true;
    /**
     * Each highlight flag and color below forms a pair sharing a suffix. Setting the color's top
     * byte to 0x80 makes the int negative in Java, so 0x80FFFFFF is -2130706433, and Gson writes
     * it to the JSON as that decimal number.
     */
    public static int colorElytra = 0x80FFFFFF;

    public static boolean highlightTotem = true;
    public static int colorTotem = 0x80FFEA00;

    public static boolean highlightFireworks = true;
    public static int colorFireworks = 0x80FF3333;

    public static boolean highlightEnderPearls = true;
    public static int colorEnderPearls = 0x80CC66FF;

    public static boolean highlightObsidian = true;
    public static int colorObsidian = 0x80222222;

    public static boolean highlightEndCrystal = true;
    public static int colorEndCrystal = 0x80FF66CC;

    public static boolean highlightAnchor = true;
    public static int colorAnchor = 0x80660066;

    public static boolean highlightGlowstone = true;
    public static int colorGlowstone = 0x80FFFF00;

    public static boolean highlightXpBottle = true;
    public static int colorXpBottle = 0x8055FF55;

    public static boolean highlightGoldenApple = true;
    public static int colorGoldenApple = 0x80FFC800;

    public static boolean highlightWindCharge = true;
    public static int colorWindCharge = 0x8000CCFF;

    public static boolean highlightMace = true;
    public static int colorMace = 0x80FF6600;

    public static boolean highlightDensity = true;
    public static int colorDensity = 0x80AA00FF;

    public static boolean highlightBreach = true;
    public static int colorBreach = 0x80FF00AA;

    public static boolean highlightPiercing = true;
    public static int colorPiercing = 0x80FF0000;

    public static boolean highlightMultishot = true;
    public static int colorMultishot = 0x8000FF00;

    public static boolean highlightLunge = true;
    public static int colorLunge = 0x8000FFCC;

    /**
     * This resolves to highlighter.json inside the Fabric config directory.
     */
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "highlighter.json");
    /**
     * Pretty printing makes the saved file indented and multi-line. The same Gson instance serves
     * both reading and writing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The file is copied to highlighter_backup.json before parsing, so its old content survives
     * even if parsing fails. Any exception leaves the fields at their current values and the file
     * as it is. Otherwise save() runs afterwards and rewrites the file from the fields, which
     * fills in keys that were absent.
     */
    public static void load() {
        // When no file exists yet, parsing is skipped and the save() below creates the file from
        // the current field values, which on first run are the initializers.
        if (FILE.exists()) {
            try {
                File backup = new File(FILE.getParentFile(), "highlighter_backup.json");
                // REPLACE_EXISTING means each load overwrites the previous backup, so it holds
                // only the file as it was just before the latest load.
                Files.copy(FILE.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);

                try (FileReader reader = new FileReader(FILE)) {
                    // Malformed JSON, or a value of the wrong type for a field, makes Gson throw,
                    // and that lands in the catch below. Under Gson's default settings, keys with
                    // no matching ConfigData field are ignored.
                    ConfigData data = GSON.fromJson(reader, ConfigData.class);
                    // Gson returns null for an empty file, in which case the current values are
                    // kept.
                    if (data != null) applyData(data);
                }
            } catch (Exception e) {
                // A failed backup copy also ends up here, so the file is not parsed even when it
                // would have been valid.
                e.printStackTrace();
                return;
            }
        }
        // Reached both after a successful parse and when no file existed. Because save()
        // invalidates the cache, every load that gets this far also leaves HighlighterCache marked
        // stale.
        save();
    }

    /**
     * The cache is marked stale only after the write finishes. An exception skips invalidate(), so
     * the tables keep their old contents until something else invalidates them.
     */
    public static void save() {
        // FileWriter creates or truncates the file as soon as it opens, before any JSON is
        // produced.
        try (FileWriter writer = new FileWriter(FILE)) {
            // captureData() snapshots the statics into a fresh ConfigData. Gson skips static
            // fields by default, so only the instance fields of that snapshot are written, never
            // FILE or GSON.
            GSON.toJson(captureData(), writer);
            HighlighterCache.invalidate();
        } catch (Exception e) {
            // Failures are only printed. The caller, including the screen's save hook, gets no
            // signal that the write did not happen.
            e.printStackTrace();
        }
    }

    /**
     * The screen's save hook is save(), so applying changes writes the file and forces a cache
     * rebuild.
     */
    public static Screen createScreen(Screen parent) {
        // A new builder is made on every call and every getter is a lambda, so each screen shows
        // the values the statics hold when it opens, including any loaded from the file.
        YetAnotherConfigLib.Builder builder = YetAnotherConfigLib.createBuilder()
                .title(Component.literal("§b§lHighlighter §8» §7Settings (26.1)"))
                .save(HighlighterConfig::save)
                .category(ConfigCategory.createBuilder().name(Component.literal("General"))
                        .group(OptionGroup.createBuilder().name(Component.literal("Core"))
                                .option(boolOpt("§bEnable Highlighter", true, () -> enabled, v -> enabled = v))
                                .option(boolOpt("Show in Hotbar", true, () -> showInHotbar, v -> showInHotbar = v))
                                .option(boolOpt("Cache Optimization", true, () -> cacheOptimization, v -> cacheOptimization = v))
                                .option(boolOpt("Remove Fire Overlay", true, () -> hideFireOverlay, v -> hideFireOverlay = v))
                                .build())
                        .build())
                .category(ConfigCategory.createBuilder().name(Component.literal("Items"))
                        .group(itemGroup("Elytra", () -> highlightElytra, v -> highlightElytra = v, () -> colorElytra, v -> colorElytra = v, 0x80FFFFFF))
                        .group(itemGroup("Totem", () -> highlightTotem, v -> highlightTotem = v, () -> colorTotem, v -> colorTotem = v, 0x80FFEA00))
                        .group(itemGroup("Golden Apple", () -> highlightGoldenApple, v -> highlightGoldenApple = v, () -> colorGoldenApple, v -> colorGoldenApple = v, 0x80FFC800))
                        .group(itemGroup("XP Bottle", () -> highlightXpBottle, v -> highlightXpBottle = v, () -> colorXpBottle, v -> colorXpBottle = v, 0x8055FF55))
                        .group(itemGroup("Ender Pearl", () -> highlightEnderPearls, v -> highlightEnderPearls = v, () -> colorEnderPearls, v -> colorEnderPearls = v, 0x80CC66FF))
                        .group(itemGroup("End Crystal", () -> highlightEndCrystal, v -> highlightEndCrystal = v, () -> colorEndCrystal, v -> colorEndCrystal = v, 0x80FF66CC))
                        .group(itemGroup("Respawn Anchor", () -> highlightAnchor, v -> highlightAnchor = v, () -> colorAnchor, v -> colorAnchor = v, 0x80660066))
                        .group(itemGroup("Obsidian", () -> highlightObsidian, v -> highlightObsidian = v, () -> colorObsidian, v -> colorObsidian = v, 0x80222222))
                        .group(itemGroup("Fireworks", () -> highlightFireworks, v -> highlightFireworks = v, () -> colorFireworks, v -> colorFireworks = v, 0x80FF3333))
                        .group(itemGroup("Glowstone", () -> highlightGlowstone, v -> highlightGlowstone = v, () -> colorGlowstone, v -> colorGlowstone = v, 0x80FFFF00))
                        .build())
                .category(ConfigCategory.createBuilder().name(Component.literal("Weapons"))
                        .group(itemGroup("Mace", () -> highlightMace, v -> highlightMace = v, () -> colorMace, v -> colorMace = v, 0x80FF6600))
                        .group(itemGroup("Wind Charge", () -> highlightWindCharge, v -> highlightWindCharge = v, () -> colorWindCharge, v -> colorWindCharge = v, 0x8000CCFF))
                        .build())
                .category(ConfigCategory.createBuilder().name(Component.literal("Enchantments"))
                        .group(itemGroup("Density", () -> highlightDensity, v -> highlightDensity = v, () -> colorDensity, v -> colorDensity = v, 0x80AA00FF))
                        .group(itemGroup("Breach", () -> highlightBreach, v -> highlightBreach = v, () -> colorBreach, v -> colorBreach = v, 0x80FF00AA))
                        .group(itemGroup("Piercing", () -> highlightPiercing, v -> highlightPiercing = v, () -> colorPiercing, v -> colorPiercing = v, 0x80FF0000))
                        .group(itemGroup("Multishot", () -> highlightMultishot, v -> highlightMultishot = v, () -> colorMultishot, v -> colorMultishot = v, 0x8000FF00))
                        .group(itemGroup("Lunge", () -> highlightLunge, v -> highlightLunge = v, () -> colorLunge, v -> colorLunge = v, 0x8000FFCC))
                        .build());

        // The Advanced category exists only when this compile-time switch is on. hudFramerate is
        // still loaded and saved either way.
        if (HighlighterFeatures.HUD_LIMITER) {
            // Reset restores the binding default of 0. range(0, 144) with step(1) allows whole
            // numbers from 0 through 144 inclusive.
            builder.category(ConfigCategory.createBuilder().name(Component.literal("Advanced"))
                    .group(OptionGroup.createBuilder().name(Component.literal("HUD Rendering"))
                            .option(Option.<Integer>createBuilder()
                                    .name(Component.literal("HUD Framerate Limit"))
                                    .description(OptionDescription.of(Component.literal("Limits inventory HUD updates per second.\n0 = unlimited.")))
                                    .binding(0, () -> hudFramerate, v -> hudFramerate = v)
                                    .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 144).step(1))
                                    .build())
                            .build())
                    .build());
        }

        // The parent is passed to YACL as the screen this one was opened from.
        return builder.build().generateScreen(parent);
    }

    /**
     * def is the value the screen restores on reset. It is separate from the field's own
     * initializer.
     */
    private static Option<Boolean> boolOpt(String name, boolean def, Supplier<Boolean> get, Consumer<Boolean> set) {
        // binding() ties the option to the given getter and setter. The setter writes the static
        // field when the screen applies its changes.
        return Option.<Boolean>createBuilder().name(Component.literal(name))
                .binding(def, get, set)
                .controller(TickBoxControllerBuilder::create).build();
    }

    /**
     * defColor is what reset restores and should equal the field default. Color(int, true) keeps
     * the alpha byte and getRGB() returns ARGB, so values round-trip: 0x80FFFFFF gives alpha 128
     * with white, then back to 0x80FFFFFF.
     */
    private static OptionGroup itemGroup(String name, Supplier<Boolean> tGet, Consumer<Boolean> tSet,
                                         Supplier<Integer> cGet, Consumer<Integer> cSet, int defColor) {
        // For a name such as Fireworks, this yields a group titled Fireworks holding a tick box
        // labelled Enable Fireworks and a picker labelled Fireworks Color. The tick box's reset
        // default is always true. allowAlpha(true) lets the picker edit transparency, so a fully
        // opaque pick comes back with 0xFF in the top byte instead of 0x80.
        return OptionGroup.createBuilder().name(Component.literal(name))
                .option(boolOpt("Enable " + name, true, tGet, tSet))
                .option(Option.<Color>createBuilder().name(Component.literal(name + " Color"))
                        .binding(new Color(defColor, true), () -> new Color(cGet.get(), true), color -> cSet.accept(color.getRGB()))
                        .controller(opt -> ColorControllerBuilder.create(opt).allowAlpha(true)).build())
                .build();
    }

    /**
     * Every ConfigData field must be copied here and in captureData(). A field left out of either
     * is silently not loaded or not saved.
     */
    private static void applyData(ConfigData d) {
        // These are plain assignments with no validation. A ConfigData parsed from partial JSON
        // still carries its initializers for the missing keys, so those statics are set back to
        // the ConfigData defaults, not kept at their current values.
        enabled = d.enabled; showInHotbar = d.showInHotbar; cacheOptimization = d.cacheOptimization; hideFireOverlay = d.hideFireOverlay;
        hudFramerate = d.hudFramerate;
        highlightElytra = d.highlightElytra; colorElytra = d.colorElytra;
        highlightTotem = d.highlightTotem; colorTotem = d.colorTotem;
        highlightFireworks = d.highlightFireworks; colorFireworks = d.colorFireworks;
        highlightEnderPearls = d.highlightEnderPearls; colorEnderPearls = d.colorEnderPearls;
        highlightObsidian = d.highlightObsidian; colorObsidian = d.colorObsidian;
        highlightEndCrystal = d.highlightEndCrystal; colorEndCrystal = d.colorEndCrystal;
        highlightAnchor = d.highlightAnchor; colorAnchor = d.colorAnchor;
        highlightGlowstone = d.highlightGlowstone; colorGlowstone = d.colorGlowstone;
        highlightXpBottle = d.highlightXpBottle; colorXpBottle = d.colorXpBottle;
        highlightGoldenApple = d.highlightGoldenApple; colorGoldenApple = d.colorGoldenApple;
        highlightWindCharge = d.highlightWindCharge; colorWindCharge = d.colorWindCharge;
        highlightMace = d.highlightMace; colorMace = d.colorMace;
        highlightDensity = d.highlightDensity; colorDensity = d.colorDensity;
        highlightBreach = d.highlightBreach; colorBreach = d.colorBreach;
        highlightPiercing = d.highlightPiercing; colorPiercing = d.colorPiercing;
        highlightMultishot = d.highlightMultishot; colorMultishot = d.colorMultishot;
        highlightLunge = d.highlightLunge; colorLunge = d.colorLunge;
    }

    /**
     * Every initializer of the new ConfigData is overwritten here, so those initializers only
     * matter when Gson builds an instance during load().
     */
    private static ConfigData captureData() {
        ConfigData d = new ConfigData();
        d.enabled = enabled; d.showInHotbar = showInHotbar; d.cacheOptimization = cacheOptimization; d.hideFireOverlay = hideFireOverlay;
        d.hudFramerate = hudFramerate;
        d.highlightElytra = highlightElytra; d.colorElytra = colorElytra;
        d.highlightTotem = highlightTotem; d.colorTotem = colorTotem;
        d.highlightFireworks = highlightFireworks; d.colorFireworks = colorFireworks;
        d.highlightEnderPearls = highlightEnderPearls; d.colorEnderPearls = colorEnderPearls;
        d.highlightObsidian = highlightObsidian; d.colorObsidian = colorObsidian;
        d.highlightEndCrystal = highlightEndCrystal; d.colorEndCrystal = colorEndCrystal;
        d.highlightAnchor = highlightAnchor; d.colorAnchor = colorAnchor;
        d.highlightGlowstone = highlightGlowstone; d.colorGlowstone = colorGlowstone;
        d.highlightXpBottle = highlightXpBottle; d.colorXpBottle = colorXpBottle;
        d.highlightGoldenApple = highlightGoldenApple; d.colorGoldenApple = colorGoldenApple;
        d.highlightWindCharge = highlightWindCharge; d.colorWindCharge = colorWindCharge;
        d.highlightMace = highlightMace; d.colorMace = colorMace;
        d.highlightDensity = highlightDensity; d.colorDensity = colorDensity;
        d.highlightBreach = highlightBreach; d.colorBreach = colorBreach;
        d.highlightPiercing = highlightPiercing; d.colorPiercing = colorPiercing;
        d.highlightMultishot = highlightMultishot; d.colorMultishot = colorMultishot;
        d.highlightLunge = highlightLunge; d.colorLunge = colorLunge;
        return d;
    }

    /**
     * Gson builds this through its no-argument constructor, so any key missing from the JSON keeps
     * the initializer below. These defaults should match the static fields and the screen
     * defaults.
     */
    private static class ConfigData {
        /**
         * hudFramerate defaults to 0 here, as in the static field and the slider's reset value.
         */
        boolean enabled = true, showInHotbar = true, cacheOptimization = true, hideFireOverlay = true;
        int hudFramerate = 0;
        /**
         * Gson matches JSON keys to these fields by name, so this grouping, which differs from the
         * static declarations, does not change how a file is read.
         */
        boolean highlightElytra = true, highlightTotem = true, highlightFireworks = true, highlightEnderPearls = true,
                highlightObsidian = true, highlightEndCrystal = true, highlightAnchor = true, highlightGlowstone = true,
                highlightXpBottle = true, highlightGoldenApple = true, highlightWindCharge = true, highlightMace = true;
        /**
         * A mismatch between these values and the static initializers would only show for keys
         * missing from an existing file, because a fresh install writes the static initializers
         * through captureData() instead.
         */
        int colorElytra = 0x80FFFFFF, colorTotem = 0x80FFEA00, colorFireworks = 0x80FF3333, colorEnderPearls = 0x80CC66FF,
                colorObsidian = 0x80222222, colorEndCrystal = 0x80FF66CC, colorAnchor = 0x80660066, colorGlowstone = 0x80FFFF00,
                colorXpBottle = 0x8055FF55, colorGoldenApple = 0x80FFC800, colorWindCharge = 0x8000CCFF, colorMace = 0x80FF6600;
        /**
         * These five entries belong to the Enchantments screen category. They sit apart from the
         * twelve above but load and save the same way through applyData() and captureData().
         */
        boolean highlightDensity = true, highlightBreach = true, highlightPiercing = true, highlightMultishot = true, highlightLunge = true;
        int colorDensity = 0x80AA00FF, colorBreach = 0x80FF00AA, colorPiercing = 0x80FF0000, colorMultishot = 0x8000FF00, colorLunge = 0x8000FFCC;
    }
}
