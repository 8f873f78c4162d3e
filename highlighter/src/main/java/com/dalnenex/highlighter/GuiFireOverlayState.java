package com.dalnenex.highlighter;

/**
 * Holds the original fire-tick count and on-fire flag between the HEAD and TAIL injections of
 * GuiFireOverlayMixin.
 */
public final class GuiFireOverlayState {
    /**
     * Zero means nothing is saved; TAIL resets it after each restore.
     */
    public static int originalFireTicks = 0;

    /**
     * The synced flag as HEAD found it; false means nothing is saved.
     */
    public static boolean originalOnFireFlag = false;

    private GuiFireOverlayState() {}
}
