// Stand-in for Minecraft 26.1's registry key.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final Identifier identifier;

    public ResourceKey(Identifier identifier) {
        this.identifier = identifier;
    }

    public Identifier identifier() {
        return identifier;
    }
}
