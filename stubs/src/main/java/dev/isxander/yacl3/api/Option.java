// Stand-in for YACL's option: a binding (getter and setter; the default is for a reset, which this
// stand-in lacks), a controller and a pending value that the screen applies on save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Component name;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(Builder<T> builder) {
        name = builder.name;
        getter = builder.getter;
        setter = builder.setter;
        controller = builder.controller.apply(this);
        pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() {
        return name;
    }

    public ControllerBuilder<T> controller() {
        return controller;
    }

    public void requestSet(T value) {
        pendingValue = value;
    }

    public boolean changed() {
        return !pendingValue.equals(getter.get());
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private Component name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        /**
         * The description is dropped here, while YACL keeps it to show beside the option.
         */
        public Builder<T> description(OptionDescription description) {
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            return new Option<>(this);
        }
    }
}
