// Stand-in for YACL's controller builder: it turns what a user types into the option's value.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    T parse(String text);
}
