// Stand-in for Minecraft's Entity: identity, position, rotation, tags, riding and the data it was loaded with.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new LinkedHashSet<>();
    private final CompoundTag data = new CompoundTag();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private Entity vehicle;
    private RemovalReason removalReason;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(type.toString());
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    /**
     * No cap here; Minecraft refuses tags past 1024.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void setNoGravity(boolean noGravity) {
        data.putBoolean("NoGravity", noGravity);
    }

    public boolean isInvisible() {
        return data.getBoolean("Invisible");
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    /**
     * Always succeeds and ignores force; Minecraft returns false for refused rides, such as an
     * entity riding itself, and also records the passenger on the vehicle.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        this.vehicle = vehicle;
        return true;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /**
     * Only merges the tag into stored data; Minecraft's load also reads position, UUID and tags
     * from it.
     */
    public void load(CompoundTag tag) {
        data.merge(tag);
    }

    // What a reload keeps of an unloaded entity: identity, tags, position, rotation and loaded data.
    public void restoreFrom(Entity entity) {
        uuid = entity.uuid;
        tags.addAll(entity.tags);
        moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.yRot, entity.xRot);
        data.merge(entity.data);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK
    }
}
