// Stand-in for Minecraft 26.1's player: an inventory, the fire ticks and the on-fire flag that the
// server syncs to the client.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Player {
    /** The first 9 stacks are the hotbar. */
    public final List<ItemStack> inventory = new ArrayList<>();
    private int remainingFireTicks;
    private boolean sharedFlagOnFire;

    /** On the client the synced flag alone can say the player burns, with no ticks left. */
    public boolean isOnFire() {
        return remainingFireTicks > 0 || sharedFlagOnFire;
    }

    public void setSharedFlagOnFire(boolean onFire) {
        sharedFlagOnFire = onFire;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }
}
