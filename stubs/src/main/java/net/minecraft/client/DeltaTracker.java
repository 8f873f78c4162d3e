// Stand-in for Minecraft 26.1's frame timer: the HUD pass takes one.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {};
}
