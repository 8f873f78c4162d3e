// Stand-in for YACL's config builder: a title, categories and a save callback, turned into a screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class YetAnotherConfigLib {
    final Component title;
    final List<ConfigCategory> categories;
    final Runnable saveFunction;

    private YetAnotherConfigLib(Builder builder) {
        title = builder.title;
        categories = List.copyOf(builder.categories);
        saveFunction = builder.saveFunction;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * Categories and groups are flattened into one list of options here; YACL's own screen shows
     * each category as a separate tab.
     */
    public Screen generateScreen(Screen parent) {
        List<Option<?>> options = new ArrayList<>();
        for (ConfigCategory category : categories) {
            for (OptionGroup group : category.groups) {
                options.addAll(group.options);
            }
        }
        return new YACLScreen(title, options, saveFunction);
    }

    public static final class Builder {
        private Component title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saveFunction = () -> {};

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder save(Runnable saveFunction) {
            this.saveFunction = saveFunction;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(this);
        }
    }
}
