/*
 * Holds fixed feature switches, with HUD_LIMITER always on.
 */
package com.dalnenex.highlighter;

public final class HighlighterFeatures {

    public static final boolean HUD_LIMITER = true;

    private HighlighterFeatures() {
    }
}
