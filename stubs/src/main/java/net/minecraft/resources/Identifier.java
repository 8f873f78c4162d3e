// Stand-in for Minecraft 26.1's namespaced id.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, which rejects invalid namespace or path characters, this stub accepts any
     * strings.
     */
    public Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
