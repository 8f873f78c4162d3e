// Stand-in for YACL's option group: a named list of options.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class OptionGroup {
    final Component name;
    final List<Option<?>> options;

    private OptionGroup(Component name, List<Option<?>> options) {
        this.name = name;
        this.options = List.copyOf(options);
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Component name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        /**
         * Builds even with no options, unlike YACL, which throws when the option list is empty.
         */
        public OptionGroup build() {
            return new OptionGroup(name, options);
        }
    }
}
