// Stand-in for Minecraft 26.1's item registry: the items the mod names, and any other id on demand.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Items {
    private static final Map<String, Item> BY_ID = new HashMap<>();

    public static final Item ELYTRA = byId("elytra");
    public static final Item TOTEM_OF_UNDYING = byId("totem_of_undying");
    public static final Item FIREWORK_ROCKET = byId("firework_rocket");
    public static final Item ENDER_PEARL = byId("ender_pearl");
    public static final Item OBSIDIAN = byId("obsidian");
    public static final Item END_CRYSTAL = byId("end_crystal");
    public static final Item RESPAWN_ANCHOR = byId("respawn_anchor");
    public static final Item GLOWSTONE = byId("glowstone");
    public static final Item EXPERIENCE_BOTTLE = byId("experience_bottle");
    public static final Item WIND_CHARGE = byId("wind_charge");
    public static final Item MACE = byId("mace");
    public static final Item GOLDEN_APPLE = byId("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = byId("enchanted_golden_apple");
    public static final Item ENCHANTED_BOOK = byId("enchanted_book");

    /**
     * Any id gets an Item here, unlike Minecraft's item registry, which holds only registered
     * items.
     */
    public static synchronized Item byId(String id) {
        return BY_ID.computeIfAbsent(id, Item::new);
    }
}
