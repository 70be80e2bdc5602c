// Stand-in for Minecraft's NBT Tag: a value in a compound or list, with its type id.
package net.minecraft.nbt;

public interface Tag {
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();

    Tag copy();
}
