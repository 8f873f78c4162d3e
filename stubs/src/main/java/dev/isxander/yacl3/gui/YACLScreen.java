// Stand-in for YACL's settings screen: options take pending values, and save applies each changed
// one through its setter, then runs the save callback, as the Save button does.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;

import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class YACLScreen extends Screen {
    private final List<Option<?>> options;
    private final Runnable saveFunction;

    public YACLScreen(Component title, List<Option<?>> options, Runnable saveFunction) {
        super(title);
        this.options = options;
        this.saveFunction = saveFunction;
    }

    /** The option whose shown name is this, colour codes left out. */
    public Option<?> option(String name) {
        return options.stream()
                .filter(option -> option.name().getString().replaceAll("§.", "").equals(name))
                .findFirst()
                .orElseThrow(() -> new NoSuchElementException("No option named " + name));
    }

    /** Types text into an option's controller, as a user would. */
    public <T> void set(Option<T> option, String text) {
        option.requestSet(option.controller().parse(text));
    }

    public void save() {
        for (Option<?> option : options) {
            if (option.changed()) option.applyValue();
        }
        saveFunction.run();
    }
}
