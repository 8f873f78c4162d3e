package com.dalnenex.highlighter.mixin;

import com.dalnenex.highlighter.GuiFireOverlayState;
import com.dalnenex.highlighter.HighlighterConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes the fire overlay from the HUD when the hideFireOverlay config option is enabled.
 *
 * The player's fire-tick count and synced on-fire flag are captured and cleared before
 * Gui.extractRenderState() runs, then restored after it finishes.
 */
@Mixin(Gui.class)
public class GuiFireOverlayMixin {

    /**
     * Before the full HUD extraction pass, zero out the player's fire ticks and clear the on-fire
     * flag, remembering the original values.
     */
    @Inject(
        method = "extractRenderState",
        at = @At("HEAD")
    )
    private void highlighter$beforeExtractRenderState(
        GuiGraphicsExtractor graphics,
        DeltaTracker delta,
        CallbackInfo ci
    ) {
        // Checked again at TAIL, so the restore there only runs while this option is on.
        if (!HighlighterConfig.hideFireOverlay) return;

        // With no local player, such as before a world is loaded, there is nothing to hide.
        Player player = Minecraft.getInstance().player;
        if (player == null) return;

        // Saved only for a burning player; otherwise the stored values stay 0 and false and TAIL
        // restores nothing.
        if (player.isOnFire()) {
            GuiFireOverlayState.originalFireTicks = player.getRemainingFireTicks();
            player.setRemainingFireTicks(0);
            // On the client the synced flag keeps the player burning with no ticks left.
            GuiFireOverlayState.originalOnFireFlag = player.isOnFire();
            player.setSharedFlagOnFire(false);
        }
    }

    /**
     * After the full HUD extraction pass, restore the original fire tick value and flag so the
     * actual in-world burning state is unaffected.
     */
    @Inject(
        method = "extractRenderState",
        at = @At("TAIL")
    )
    private void highlighter$afterExtractRenderState(
        GuiGraphicsExtractor graphics,
        DeltaTracker delta,
        CallbackInfo ci
    ) {
        if (!HighlighterConfig.hideFireOverlay) return;

        int saved = GuiFireOverlayState.originalFireTicks;
        boolean savedFlag = GuiFireOverlayState.originalOnFireFlag;
        // Zero and false mean HEAD saved nothing this pass, so the player is left alone.
        if (saved <= 0 && !savedFlag) return;

        Player player = Minecraft.getInstance().player;
        if (player != null) {
            player.setRemainingFireTicks(saved);
            player.setSharedFlagOnFire(savedFlag);
        }
        // Cleared so a later pass where the player is not burning cannot restore a stale state.
        GuiFireOverlayState.originalFireTicks = 0;
        GuiFireOverlayState.originalOnFireFlag = false;
    }
}
