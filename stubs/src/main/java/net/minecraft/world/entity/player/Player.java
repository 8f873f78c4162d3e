// Stand-in for Minecraft 26.1's player: an inventory and the fire ticks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Player {
    /** The first 9 stacks are the hotbar. */
    public final List<ItemStack> inventory = new ArrayList<>();
    private int remainingFireTicks;

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }
}
