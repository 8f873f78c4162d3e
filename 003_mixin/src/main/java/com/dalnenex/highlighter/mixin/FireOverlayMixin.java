/*
 * Cancels class_4603's static method_23070 at its start while HighlighterConfig.hideFireOverlay is
 * set, so none of its body runs.
 */
package com.dalnenex.highlighter.mixin;

import com.dalnenex.highlighter.HighlighterConfig;

import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public class FireOverlayMixin {
    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void highlighter$removeFireOverlay(CallbackInfo ci) {
        // The flag is read on each call, so a change applies on the next call.
        if (HighlighterConfig.hideFireOverlay) {
            ci.cancel();
        }
    }
}
