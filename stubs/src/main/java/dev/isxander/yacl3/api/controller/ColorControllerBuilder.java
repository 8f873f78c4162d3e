// Stand-in for YACL's colour controller: hex as typed, AARRGGBB with alpha allowed, else RRGGBB.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    private boolean allowAlpha;

    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    public Color parse(String text) {
        String hex = text.trim().replaceFirst("^(#|0x)", "");
        return new Color((int) Long.parseLong(hex, 16), allowAlpha);
    }
}
