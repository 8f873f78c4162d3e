/*
 * Paints a 16x16 colored square at an item's slot position before the item itself is drawn, so the
 * color sits beneath the icon. A color registered for the item in HighlighterCache takes priority;
 * failing that, the item's enchantments and then its stored enchantments are checked, and the
 * first enchantment with a color is used. -1 means no color throughout.
 */
package com.dalnenex.highlighter.mixin;

import com.dalnenex.highlighter.HighlighterCache;
import com.dalnenex.highlighter.HighlighterConfig;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphicsExtractor.class)
public class GuiGraphicsExtractorMixin {

    @Inject(method = "item(Lnet/minecraft/world/item/ItemStack;II)V", at = @At("HEAD"))
    private void highlighter$onDrawItem(ItemStack stack, int x, int y, CallbackInfo ci) {
        if (!HighlighterConfig.enabled || stack.isEmpty()) return;
        // With showInHotbar off, highlights are drawn only while a screen is open; a null screen
        // means only the HUD, such as the hotbar, is being drawn.
        if (!HighlighterConfig.showInHotbar && Minecraft.getInstance().screen == null) return;

        // Check the item's own highlight color first
        int color = HighlighterCache.getColor(stack.getItem());

        if (color != -1) {
            ((GuiGraphicsExtractor) (Object) this).fill(x, y, x + 16, y + 16, color);
            return;
        }

        // Check enchantments
        if (stack.isEnchanted() || stack.is(Items.ENCHANTED_BOOK)) {
            // Stored enchantments, as on enchanted books, are checked only when the regular
            // enchantments give no color.
            color = highlighter$getEnchantColor(stack.get(DataComponents.ENCHANTMENTS));

            if (color == -1) {
                color = highlighter$getEnchantColor(stack.get(DataComponents.STORED_ENCHANTMENTS));
            }

            if (color != -1) {
                ((GuiGraphicsExtractor) (Object) this).fill(x, y, x + 16, y + 16, color);
            }
        }
    }

    @Unique
    private int highlighter$getEnchantColor(ItemEnchantments enchants) {
        if (enchants == null || enchants.isEmpty()) return -1;

        // Iteration order decides which color wins when several enchantments have one.
        for (Holder<Enchantment> holder : enchants.keySet()) {
            // Use fast reference cache first
            Integer cached = HighlighterCache.FAST_ENCHANT_CACHE.get(holder);
            // A cached -1 marks a holder already found colorless, so it is skipped without another
            // lookup.
            if (cached != null) {
                if (cached != -1) {
                    return cached;
                }
                continue;
            }

            // Holders without a key are cached as having no color
            int newColor = -1;
            Optional<ResourceKey<Enchantment>> key = holder.unwrapKey();
            if (key.isPresent()) {
                // Only the path is used, so "minecraft:sharpness" is looked up as "sharpness" and
                // the namespace is ignored.
                newColor = HighlighterCache.getEnchantColor(key.get().identifier().getPath());
            }
            // Colorless results are cached as well, so later draws skip the key lookup for this
            // holder.
            HighlighterCache.FAST_ENCHANT_CACHE.put(holder, newColor);

            if (newColor != -1) {
                return newColor;
            }
        }
        return -1;
    }
}
