// Stand-in for Minecraft's CompoundTag: named tags; a missing or mistyped key reads as empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return TAG_COMPOUND;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    /**
     * The id must match exactly here, while Minecraft's CompoundTag also accepts 99 for any
     * numeric tag, which never matches in this stub.
     */
    public boolean contains(String key, int type) {
        return tags.containsKey(key) && tags.get(key).getId() == type;
    }

    public void putString(String key, String value) {
        put(key, new StringTag(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, new NumericTag((byte) 1, (byte) (value ? 1 : 0)));
    }

    public void putFloat(String key, float value) {
        put(key, new NumericTag((byte) 5, value));
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof NumericTag n && n.value().byteValue() != 0;
    }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type) ? list : new ListTag();
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Nested compounds are replaced whole here, while Minecraft's merge merges them key by key.
     */
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((key, tag) -> put(key, tag.copy()));
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return out.append('}').toString();
    }
}
