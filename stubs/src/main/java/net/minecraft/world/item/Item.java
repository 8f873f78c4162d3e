// Stand-in for Minecraft 26.1's item: one object per item id.
package net.minecraft.world.item;

public class Item {
    private final String id;

    Item(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
