/*
 * Holds the highlighter settings as static fields, persists them to highlighter.json in the Fabric
 * config directory, and builds the YetAnotherConfigLib screen that edits them. load copies the
 * file to a backup, parses it with Gson into CustomConfigData, copies every value into the statics
 * and then calls save. save does the reverse and invalidates HighlighterCache, so lookups rebuild
 * from the new values. The screen's options read and write the statics through lambdas and use
 * save as the screen's save action. Each default appears three times, in the static initializer,
 * in CustomConfigData and in the screen binding, and the three must be kept in step.
 */
package com.dalnenex.highlighter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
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
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class HighlighterConfig {
    /**
     * Master switch: when false, HighlighterCache.update leaves both lookup tables empty.
     */
    public static boolean enabled = true;
    public static boolean showInHotbar = true;
    public static boolean cacheOptimization = true;
    public static boolean hideFireOverlay = true;
    /**
     * Edited through a 0 to 144 slider on the screen; a file value outside that range is loaded as
     * is, since load does no range check.
     */
    public static int hudFramerate = 0;

    /**
     * Each flag decides whether HighlighterCache.update adds the matching entry; false leaves the
     * entry out, so its lookup returns -1.
     */
    public static boolean highlightElytra = true, highlightTotem = true, 
                          highlightFireworks = true, highlightEnderPearls = true, 
                          highlightObsidian = true, highlightEndCrystal = true, 
                          highlightAnchor = true, highlightGlowstone = true;

    /**
     * Packed ARGB ints: the top byte 0x80 is alpha 128 of 255, about half opacity, followed by
     * red, green and blue, so 0x80FFEA00 is red 255, green 234, blue 0.
     */
    public static int colorElytra = 0x80FFFFFF, colorTotem = 0x80FFEA00, 
                      colorFireworks = 0x80FF3333, colorEnderPearls = 0x80CC66FF, 
                      colorObsidian = 0x80222222, colorEndCrystal = 0x80FF66CC, 
                      colorAnchor = 0x80660066, colorGlowstone = 0x80FFFF00;

    public static boolean highlightXpBottle = true, highlightGoldenApple = true;
    /**
     * One color serves both entries that update adds under highlightGoldenApple.
     */
    public static int colorXpBottle = 0x8055FF55, colorGoldenApple = 0x80FFC800;

    /**
     * Enchantment toggles; update stores their colors under the names density, breach, piercing,
     * multishot and lunge.
     */
    public static boolean highlightDensity = true, highlightBreach = true, 
                          highlightPiercing = true, highlightMultishot = true, 
                          highlightLunge = true;

    public static int colorDensity = 0x80AA00FF, colorBreach = 0x80FF00AA, 
                      colorPiercing = 0x80FF0000, colorMultishot = 0x8000FF00, 
                      colorLunge = 0x8000FFCC;

    /**
     * Resolved once when the class loads; the backup written by load sits in the same directory.
     */
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "highlighter.json");
    /**
     * Pretty printing writes the JSON with one field per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Reads highlighter.json into the static fields, then writes the file back unless reading
     * failed. Keys missing from the file keep the CustomConfigData defaults, so the rewrite adds
     * them.
     */
    public static void load() {
        // A missing file skips straight to save, which creates it from the current statics.
        if (FILE.exists()) {
            try {
                // The copy is taken before parsing and is replaced on every load. If parsing
                // fails, the catch below logs and returns, so the file is not overwritten.
                File backupFile = new File(FILE.getParentFile(), "highlighter_backup.json");
                Files.copy(FILE.toPath(), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

                try (FileReader reader = new FileReader(FILE)) {
                    CustomConfigData data = GSON.fromJson(reader, CustomConfigData.class);
                    // Gson yields null for an empty file; the statics then keep their current
                    // values and save rewrites them.
                    if (data != null) {
                        // Every field is copied, so a key absent from the JSON resets the static
                        // to the CustomConfigData default rather than keeping the value it had
                        // before this load.
                        enabled = data.enabled;
                        showInHotbar = data.showInHotbar;
                        cacheOptimization = data.cacheOptimization;
                        hudFramerate = data.hudFramerate;
                        hideFireOverlay = data.hideFireOverlay;
                        
                        highlightElytra = data.highlightElytra;
                        colorElytra = data.colorElytra;
                        highlightTotem = data.highlightTotem;
                        colorTotem = data.colorTotem;
                        highlightFireworks = data.highlightFireworks;
                        colorFireworks = data.colorFireworks;
                        
                        highlightEnderPearls = data.highlightEnderPearls;
                        colorEnderPearls = data.colorEnderPearls;
                        highlightObsidian = data.highlightObsidian;
                        colorObsidian = data.colorObsidian;
                        highlightEndCrystal = data.highlightEndCrystal;
                        colorEndCrystal = data.colorEndCrystal;
                        highlightAnchor = data.highlightAnchor;
                        colorAnchor = data.colorAnchor;
                        highlightGlowstone = data.highlightGlowstone;
                        colorGlowstone = data.colorGlowstone;

                        highlightXpBottle = data.highlightXpBottle;
                        colorXpBottle = data.colorXpBottle;
                        highlightGoldenApple = data.highlightGoldenApple;
                        colorGoldenApple = data.colorGoldenApple;

                        highlightDensity = data.highlightDensity;
                        colorDensity = data.colorDensity;
                        highlightBreach = data.highlightBreach;
                        colorBreach = data.colorBreach;
                        highlightPiercing = data.highlightPiercing;
                        colorPiercing = data.colorPiercing;
                        highlightMultishot = data.highlightMultishot;
                        colorMultishot = data.colorMultishot;
                        highlightLunge = data.highlightLunge;
                        colorLunge = data.colorLunge;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Runs when the file was absent or read, so the file is recreated whenever the write
        // succeeds.
        save();
    }

    /**
     * Writes every static to highlighter.json and then invalidates HighlighterCache; it is also
     * the screen's save action, so saving from the screen both persists and forces a rebuild.
     */
    public static void save() {
        // FileWriter truncates the file when it is opened, before any JSON is produced.
        try (FileWriter writer = new FileWriter(FILE)) {
            CustomConfigData data = new CustomConfigData();
            data.enabled = enabled; data.showInHotbar = showInHotbar; data.cacheOptimization = cacheOptimization;
            data.hudFramerate = hudFramerate; data.hideFireOverlay = hideFireOverlay;
            
            data.highlightElytra = highlightElytra; data.colorElytra = colorElytra;
            data.highlightTotem = highlightTotem; data.colorTotem = colorTotem;
            data.highlightFireworks = highlightFireworks; data.colorFireworks = colorFireworks;
            
            data.highlightEnderPearls = highlightEnderPearls; data.colorEnderPearls = colorEnderPearls;
            data.highlightObsidian = highlightObsidian; data.colorObsidian = colorObsidian;
            data.highlightEndCrystal = highlightEndCrystal; data.colorEndCrystal = colorEndCrystal;
            data.highlightAnchor = highlightAnchor; data.colorAnchor = colorAnchor;
            data.highlightGlowstone = highlightGlowstone; data.colorGlowstone = colorGlowstone;
            
            data.highlightXpBottle = highlightXpBottle; data.colorXpBottle = colorXpBottle;
            data.highlightGoldenApple = highlightGoldenApple; data.colorGoldenApple = colorGoldenApple;
            
            data.highlightDensity = highlightDensity; data.colorDensity = colorDensity;
            data.highlightBreach = highlightBreach; data.colorBreach = colorBreach;
            data.highlightPiercing = highlightPiercing; data.colorPiercing = colorPiercing;
            data.highlightMultishot = highlightMultishot; data.colorMultishot = colorMultishot;
            data.highlightLunge = highlightLunge; data.colorLunge = colorLunge;
            GSON.toJson(data, writer);
            // Reached only when toJson returns normally, since it sits inside the try; a failed
            // write leaves the cache as it was.
            HighlighterCache.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a four-category screen that returns to parent, and the options edit the statics
     * directly through their setter lambdas. The first binding argument is the option's default,
     * which YACL restores on reset, and each one repeats the matching field initializer.
     */
    public static class_437 createScreen(class_437 parent) {
        return YetAnotherConfigLib.createBuilder()
            .title(class_2561.method_43470("§b§lHighlighter §8» §7Settings"))
            .save(HighlighterConfig::save)
            .category(ConfigCategory.createBuilder()
                .name(class_2561.method_43470("General"))
                .group(OptionGroup.createBuilder()
                    .name(class_2561.method_43470("Core System"))
                    .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("§bEnable Mod"))
                        .binding(true, () -> enabled, v -> enabled = v)
                        .controller(TickBoxControllerBuilder::create)
                        .build())
                    .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("Show in Hotbar"))
                        .binding(true, () -> showInHotbar, v -> showInHotbar = v)
                        .controller(TickBoxControllerBuilder::create)
                        .build())
                    .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("Use Cache Optimization"))
                        .binding(true, () -> cacheOptimization, v -> cacheOptimization = v)
                        .controller(TickBoxControllerBuilder::create)
                        .build())
                    .build())
                .build())
            .category(ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Item Highlights"))
                .group(createItemGroup("Elytra", () -> highlightElytra, v -> highlightElytra = v, () -> colorElytra, v -> colorElytra = v, 0x80FFFFFF))
                .group(createItemGroup("Totem", () -> highlightTotem, v -> highlightTotem = v, () -> colorTotem, v -> colorTotem = v, 0x80FFEA00))
                .group(createItemGroup("Golden Apples", () -> highlightGoldenApple, v -> highlightGoldenApple = v, () -> colorGoldenApple, v -> colorGoldenApple = v, 0x80FFC800))
                .group(createItemGroup("XP Bottles", () -> highlightXpBottle, v -> highlightXpBottle = v, () -> colorXpBottle, v -> colorXpBottle = v, 0x8055FF55))
                .group(createItemGroup("Ender Pearls", () -> highlightEnderPearls, v -> highlightEnderPearls = v, () -> colorEnderPearls, v -> colorEnderPearls = v, 0x80CC66FF))
                .group(createItemGroup("End Crystals", () -> highlightEndCrystal, v -> highlightEndCrystal = v, () -> colorEndCrystal, v -> colorEndCrystal = v, 0x80FF66CC))
                .group(createItemGroup("Respawn Anchor", () -> highlightAnchor, v -> highlightAnchor = v, () -> colorAnchor, v -> colorAnchor = v, 0x80660066))
                .group(createItemGroup("Obsidian", () -> highlightObsidian, v -> highlightObsidian = v, () -> colorObsidian, v -> colorObsidian = v, 0x80222222))
                .group(createItemGroup("Fireworks", () -> highlightFireworks, v -> highlightFireworks = v, () -> colorFireworks, v -> colorFireworks = v, 0x80FF3333))
                .group(createItemGroup("Glowstone", () -> highlightGlowstone, v -> highlightGlowstone = v, () -> colorGlowstone, v -> colorGlowstone = v, 0x80FFFF00))
                .build())
            .category(ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Enchantments"))
                .group(createItemGroup("Density", () -> highlightDensity, v -> highlightDensity = v, () -> colorDensity, v -> colorDensity = v, 0x80AA00FF))
                .group(createItemGroup("Breach", () -> highlightBreach, v -> highlightBreach = v, () -> colorBreach, v -> colorBreach = v, 0x80FF00AA))
                .group(createItemGroup("Piercing", () -> highlightPiercing, v -> highlightPiercing = v, () -> colorPiercing, v -> colorPiercing = v, 0x80FF0000))
                .group(createItemGroup("Multishot", () -> highlightMultishot, v -> highlightMultishot = v, () -> colorMultishot, v -> colorMultishot = v, 0x8000FF00))
                .group(createItemGroup("Lunge", () -> highlightLunge, v -> highlightLunge = v, () -> colorLunge, v -> colorLunge = v, 0x8000FFCC))
                .build())
            .category(ConfigCategory.createBuilder()
                .name(class_2561.method_43470("Advanced"))
                .group(OptionGroup.createBuilder()
                    .name(class_2561.method_43470("HUD Rendering"))
                    .option(Option.<Integer>createBuilder()
                        .name(class_2561.method_43470("HUD Framerate Limit"))
                        .binding(0, () -> hudFramerate, v -> hudFramerate = v)
                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(0, 144).step(1))
                        .build())
                    .option(Option.<Boolean>createBuilder()
                        .name(class_2561.method_43470("Remove Fire Overlay"))
                        .binding(true, () -> hideFireOverlay, v -> hideFireOverlay = v)
                        .controller(TickBoxControllerBuilder::create)
                        .build())
                    .build())
                .build())
            .build().generateScreen(parent);
    }

    /**
     * Builds a toggle-plus-color group for one highlight, with the toggle defaulting to true. The
     * color option converts between the packed int and java.awt.Color with alpha enabled, so alpha
     * survives the round trip: 0x80FFEA00 becomes a Color with alpha 128 and red, green, blue 255,
     * 234, 0, and getRGB returns 0x80FFEA00 again. name serves as the group title and inside both
     * option labels.
     */
    private static OptionGroup createItemGroup(String name, Supplier<Boolean> tGet, Consumer<Boolean> tSet, Supplier<Integer> cGet, Consumer<Integer> cSet, int defColor) {
        return OptionGroup.createBuilder()
            .name(class_2561.method_43470(name))
            .option(Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Enable " + name))
                .binding(true, tGet, tSet)
                .controller(TickBoxControllerBuilder::create)
                .build())
            .option(Option.<Color>createBuilder()
                .name(class_2561.method_43470(name + " Color"))
                .binding(new Color(defColor, true), () -> new Color(cGet.get(), true), color -> cSet.accept(color.getRGB()))
                .controller(opt -> ColorControllerBuilder.create(opt).allowAlpha(true))
                .build())
            .build();
    }

    /**
     * Gson maps each field name to a JSON key, so renaming a field makes the old key ignored and
     * that setting falls back to its initializer on the next load. Gson builds instances through
     * the no-arg constructor of this static class, which runs the initializers that supply values
     * for missing keys.
     */
    private static class CustomConfigData {
        /**
         * These defaults must match the static initializers, or a file missing a key loads a
         * different value than a fresh install starts with.
         */
        public boolean enabled = true, showInHotbar = true, cacheOptimization = true, hideFireOverlay = true;
        public int hudFramerate = 0;
        public boolean highlightElytra = true, highlightTotem = true, highlightFireworks = true, 
                      highlightEnderPearls = true, highlightObsidian = true, highlightEndCrystal = true, 
                      highlightAnchor = true, highlightGlowstone = true;
        /**
         * Same packed ARGB layout as the static color fields.
         */
        public int colorElytra = 0x80FFFFFF, colorTotem = 0x80FFEA00, colorFireworks = 0x80FF3333, 
                    colorEnderPearls = 0x80CC66FF, colorObsidian = 0x80222222, colorEndCrystal = 0x80FF66CC, 
                    colorAnchor = 0x80660066, colorGlowstone = 0x80FFFF00;
        public boolean highlightXpBottle = true, highlightGoldenApple = true;
        public int colorXpBottle = 0x8055FF55, colorGoldenApple = 0x80FFC800;
        public boolean highlightDensity = true, highlightBreach = true, highlightPiercing = true, 
                      highlightMultishot = true, highlightLunge = true;
        public int colorDensity = 0x80AA00FF, colorBreach = 0x80FF00AA, colorPiercing = 0x80FF0000, 
                    colorMultishot = 0x8000FF00, colorLunge = 0x8000FFCC;
    }
}
