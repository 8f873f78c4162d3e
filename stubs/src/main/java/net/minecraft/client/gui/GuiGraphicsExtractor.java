// Stand-in for Minecraft 26.1's GUI draw list. A renderer is out of scope, so each call records
// what it would draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> draws = new ArrayList<>();

    public void item(ItemStack stack, int x, int y) {
        draws.add(String.format("item %s at %d,%d", stack.getItem(), x, y));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        draws.add(String.format("fill %d,%d..%d,%d #%08X", x0, y0, x1, y1, color));
    }

    public void blitSprite(String sprite) {
        draws.add("sprite " + sprite);
    }
}
