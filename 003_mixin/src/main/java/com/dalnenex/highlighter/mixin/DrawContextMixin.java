/*
 * Fills a 16-by-16 rectangle at the given x and y before class_332's method_51428 runs. The color
 * comes first from HighlighterCache by the stack's item. Failing that, for stacks that pass
 * method_7942 or match class_1802.field_8598, it comes from the first entry in either of two
 * component lists that maps to a color. A value of -1 means no color throughout, and each entry's
 * lookup is kept in the shared FAST_ENCHANT_CACHE.
 */
package com.dalnenex.highlighter.mixin;

import com.dalnenex.highlighter.HighlighterCache;
import com.dalnenex.highlighter.HighlighterConfig;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public class DrawContextMixin {

    @Inject(method = "method_51428", at = @At("HEAD"))
    private void highlighter$optimizedDraw(class_1799 stack, int x, int y, int seed, CallbackInfo ci) {
        if (!HighlighterConfig.enabled || stack.method_7960()) return;
        // With showInHotbar off, nothing is drawn while class_310's field_1755 is null.
        if (!HighlighterConfig.showInHotbar && class_310.method_1551().field_1755 == null) return;

        int color = HighlighterCache.getColor(stack.method_7909());

        if (color != -1) {
            ((class_332)(Object)this).method_25294(x, y, x + 16, y + 16, color);
            return;
        }

        if (stack.method_7942() || stack.method_31574(class_1802.field_8598)) {
            color = highlighter$getEnchantColor((class_9304) stack.method_58694(class_9334.field_49633));

            // The field_49643 list is consulted only when the field_49633 list yields no color.
            if (color == -1) {
                color = highlighter$getEnchantColor((class_9304) stack.method_58694(class_9334.field_49643));
            }

            if (color != -1) {
                ((class_332)(Object)this).method_25294(x, y, x + 16, y + 16, color);
            }
        }
    }

    @Unique
    private int highlighter$getEnchantColor(class_9304 enchants) {
        if (enchants == null || enchants.method_57543()) return -1;
        for (class_6880<class_1887> entry : enchants.method_57534()) {
            Integer cachedColor = HighlighterCache.FAST_ENCHANT_CACHE.get(entry);
            // A cached -1 marks an entry known to have no color, so the loop moves to the next
            // entry without repeating the name lookup.
            if (cachedColor != null) {
                if (cachedColor != -1) return cachedColor;
                continue;
            }

            int newColor = -1;
            // An entry with no key keeps -1 and is cached that way, so later calls skip it through
            // the cache.
            if (entry.method_40230().isPresent()) {
                String name = ((class_5321<class_1887>) entry.method_40230().get()).method_29177().method_12832();
                newColor = HighlighterCache.getEnchantColor(name);
            }

            // The entry is cached before the early return, so the matching entry is recorded too,
            // while entries after it are neither visited nor cached on this call.
            HighlighterCache.FAST_ENCHANT_CACHE.put(entry, newColor);
            if (newColor != -1) return newColor;
        }
        return -1;
    }
}
