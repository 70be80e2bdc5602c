// Stand-in for Minecraft's numeric tags (byte, short, int, long, float, double), told apart by id.
package net.minecraft.nbt;

public record NumericTag(byte getId, Number value) implements Tag {
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + switch (getId) { case 1 -> "b"; case 2 -> "s"; case 4 -> "L"; case 5 -> "f"; case 6 -> "d"; default -> ""; };
    }
}
