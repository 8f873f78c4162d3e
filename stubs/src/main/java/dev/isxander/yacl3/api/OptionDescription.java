// Stand-in for YACL's option description: the text shown beside an option.
package dev.isxander.yacl3.api;

import java.util.List;

import net.minecraft.network.chat.Component;

public final class OptionDescription {
    final List<Component> text;

    private OptionDescription(List<Component> text) {
        this.text = text;
    }

    public static OptionDescription of(Component... text) {
        return new OptionDescription(List.of(text));
    }
}
