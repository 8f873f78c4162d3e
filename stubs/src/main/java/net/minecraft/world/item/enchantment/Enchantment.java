// Stand-in for Minecraft 26.1's enchantment registry: one holder per enchantment name.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantment {
    private static final Map<String, Holder<Enchantment>> HOLDERS = new HashMap<>();

    /**
     * Any name gets a holder, unlike Minecraft's registry.
     */
    public static synchronized Holder<Enchantment> holder(String name) {
        return HOLDERS.computeIfAbsent(name, n -> new Holder<>(new ResourceKey<>(new Identifier("minecraft", n))));
    }
}
