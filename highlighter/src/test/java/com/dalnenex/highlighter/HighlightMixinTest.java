/*
 * Checks the mod's drawing changes by recording draw calls as strings and comparing them. Each
 * test sets HighlighterConfig's static fields, then draws one item stack or the whole HUD. The
 * expected highlight is a fill of the 16x16 slot in the configured colour, listed before the item
 * draw. The config fields and HighlighterCache are static and shared between tests, so setUp
 * resets the flags, invalidates the cache, and gives the Minecraft instance an open screen and a
 * fresh player before each test.
 */
package com.dalnenex.highlighter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Draws through GuiGraphicsExtractor and Gui as the stand-in loader has mixed them. */
class HighlightMixinTest {
    /**
     * Tests change this object's screen and player, so setUp replaces both before each test.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void setUp() {
        HighlighterConfig.enabled = true;
        HighlighterConfig.showInHotbar = true;
        HighlighterConfig.highlightElytra = true;
        HighlighterConfig.highlightGoldenApple = true;
        HighlighterConfig.highlightBreach = true;
        HighlighterConfig.highlightDensity = true;
        // Piercing is switched off so the bow cases can show that a switched-off enchantment gives
        // no fill.
        HighlighterConfig.highlightPiercing = false;
        // Invalidated after the flags change so that the cache rebuilds its tables from these
        // values; HighlighterCacheTest shows the tables are otherwise kept.
        HighlighterCache.invalidate();
        // With a screen open, item draws count as screen draws, so fills appear even where a test
        // turns showInHotbar off.
        minecraft.screen = new Screen(Component.literal("Inventory"));
        minecraft.player = new Player();
    }

    /**
     * Clears the screen first so the draw counts as HUD rendering, which is where showInHotbar and
     * the fire overlay take effect.
     */
    private List<String> hud() {
        minecraft.screen = null;
        GuiGraphicsExtractor hud = new GuiGraphicsExtractor();
        new Gui().extractRenderState(hud, DeltaTracker.ZERO);
        return hud.draws;
    }

    /**
     * Draws one stack at 0,0 from text such as "bow:piercing:breach", using whatever screen the
     * test left set.
     */
    private static List<String> draw(String stack) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.item(Main.stack(stack), 0, 0);
        return graphics.draws;
    }

    /**
     * For example, colour 0x80FFFFFF formats as "fill 0,0..16,16 #80FFFFFF"; %08X keeps leading
     * zeros and gives upper-case hex.
     */
    private static List<String> filled(int color, String item) {
        return List.of(String.format("fill 0,0..16,16 #%08X", color), "item minecraft:" + item + " at 0,0");
    }

    @Test
    void chosenItemsGetTheirFill() {
        assertEquals(filled(HighlighterConfig.colorElytra, "elytra"), draw("elytra"));
        assertEquals(filled(HighlighterConfig.colorGoldenApple, "golden_apple"), draw("golden_apple"));
        assertEquals(List.of("item minecraft:stone at 0,0"), draw("stone"));
    }

    @Test
    void enchantmentsGetTheirFillAndAnItemsOwnColorWins() {
        assertEquals(filled(HighlighterConfig.colorBreach, "diamond_sword"), draw("diamond_sword:breach"));
        assertEquals(filled(HighlighterConfig.colorDensity, "enchanted_book"), draw("enchanted_book:density"));
        // The elytra has its own colour, so that colour is used instead of breach's.
        assertEquals(filled(HighlighterConfig.colorElytra, "elytra"), draw("elytra:breach"));
        // A switched-off enchantment is skipped, also once its miss is cached.
        assertEquals(filled(HighlighterConfig.colorBreach, "bow"), draw("bow:piercing:breach"));
        assertEquals(filled(HighlighterConfig.colorBreach, "bow"), draw("bow:piercing:breach"));
        // With only the switched-off piercing, the bow is drawn without a fill.
        assertEquals(List.of("item minecraft:bow at 0,0"), draw("bow:piercing"));
    }

    @Test
    void withShowInHotbarOffOnlyOpenScreensGetFills() {
        HighlighterConfig.showInHotbar = false;
        // The HUD draws the inventory's only stack, the elytra, with no fill because no screen is
        // open.
        minecraft.player.inventory.add(Main.stack("elytra"));
        assertEquals(List.of("item minecraft:elytra at 0,0"), hud());

        // Reopening a screen brings the fill back while showInHotbar stays off.
        minecraft.screen = new Screen(Component.literal("Inventory"));
        assertEquals(filled(HighlighterConfig.colorElytra, "elytra"), draw("elytra"));
    }

    @Test
    void withTheHighlighterOffNothingIsFilled() {
        HighlighterConfig.enabled = false;
        assertEquals(List.of("item minecraft:elytra at 0,0"), draw("elytra"));
        // Turning enabled off removes enchantment fills as well as item fills.
        assertEquals(List.of("item minecraft:diamond_sword at 0,0"), draw("diamond_sword:breach"));
    }

    @Test
    void removeFireOverlayHidesItWhileThePlayerKeepsBurning() {
        HighlighterConfig.hideFireOverlay = true;
        // hud() must draw nothing, yet the fire ticks must come back unchanged, so the overlay
        // hiding has to put the player's state back afterwards; GuiFireOverlayState holds it in
        // between.
        minecraft.player.setRemainingFireTicks(100);
        assertEquals(List.of(), hud());
        assertEquals(100, minecraft.player.getRemainingFireTicks());

        // Zero ticks is also what GuiFireOverlayState treats as nothing saved, so the count must
        // still be zero after the draw.
        minecraft.player.setRemainingFireTicks(0);
        assertEquals(List.of(), hud());
        assertEquals(0, minecraft.player.getRemainingFireTicks());

        // A client burns through the synced flag, its own ticks at zero.
        minecraft.player.setSharedFlagOnFire(true);
        assertEquals(List.of(), hud());
        assertTrue(minecraft.player.isOnFire());
        // Cleared so that the last check's overlay comes from the ticks alone.
        minecraft.player.setSharedFlagOnFire(false);

        HighlighterConfig.hideFireOverlay = false;
        minecraft.player.setRemainingFireTicks(100);
        // With hiding off, the fire sprite is the HUD's only draw and the ticks are left as they
        // were.
        assertEquals(List.of("sprite fire_overlay"), hud());
        assertEquals(100, minecraft.player.getRemainingFireTicks());
    }
}
