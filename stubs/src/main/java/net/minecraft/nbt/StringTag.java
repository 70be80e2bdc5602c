// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public byte getId() {
        return 8;
    }

    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        // Always double-quotes, while Minecraft's may single-quote.
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
