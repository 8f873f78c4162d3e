// Stand-in for Minecraft 26.1's client (a host program, not rebuilt): the members the mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player, null before a world is loaded. */
    public Player player;
    /** The open screen, null while only the HUD is drawn. */
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
