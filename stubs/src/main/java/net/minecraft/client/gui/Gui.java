// Stand-in for Minecraft 26.1's HUD: its pass draws the hotbar, then the fire overlay while the
// player burns.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class Gui {
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        Player player = Minecraft.getInstance().player;
        if (player != null) {
            for (int slot = 0; slot < Math.min(9, player.inventory.size()); slot++) {
                graphics.item(player.inventory.get(slot), slot * 20, 0);
            }
            if (player.isOnFire()) {
                graphics.blitSprite("fire_overlay");
            }
        }
    }
}
