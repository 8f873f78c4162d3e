package com.dalnenex.highlighter;

/**
 * Holds the original fire-tick count between the HEAD and TAIL injections of
 * GuiFireOverlayMixin.
 */
public final class GuiFireOverlayMixin_ThreadLocal {
    /**
     * Zero means nothing is saved; TAIL resets it after each restore.
     */
    public static int originalFireTicks = 0;

    private GuiFireOverlayMixin_ThreadLocal() {}
}
