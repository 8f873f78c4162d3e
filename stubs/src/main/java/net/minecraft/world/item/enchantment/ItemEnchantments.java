// Stand-in for Minecraft 26.1's enchantment component: the enchantments in the order given.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    private final Set<Holder<Enchantment>> enchantments;

    /**
     * Unlike Minecraft, no level is kept per enchantment.
     */
    public ItemEnchantments(List<Holder<Enchantment>> enchantments) {
        this.enchantments = Collections.unmodifiableSet(new LinkedHashSet<>(enchantments));
    }

    public boolean isEmpty() {
        return enchantments.isEmpty();
    }

    public Set<Holder<Enchantment>> keySet() {
        return enchantments;
    }
}
