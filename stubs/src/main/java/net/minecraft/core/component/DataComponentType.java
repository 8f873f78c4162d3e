// Stand-in for Minecraft 26.1's data component type: a typed key for an ItemStack's components.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
