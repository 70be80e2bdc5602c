/*
 * Spawns multi-entity models from a summon command stored on a model egg, then tracks, rotates,
 * breaks and rebuilds them. The first use only writes the command onto the held stack. Later uses
 * parse it and spawn three kinds of entity: an invisible armor-stand root, the summoned entity
 * tree riding that root, and an Interaction hitbox. Each entity is tagged with the model's UUID
 * and one role tag, and the command and name are Base64-encoded into tags on the root. Static
 * maps, shared by every call, index each model by root UUID and by hitbox UUID. A server-tick pass
 * removes models that have lost their root or hitbox, and an entity-load hook rebuilds models from
 * their tags when they load again.
 */
package com.syvoto.bdspawneggs.spawn;

import com.syvoto.bdspawneggs.Constants;
import com.syvoto.bdspawneggs.ModItems;
import com.syvoto.bdspawneggs.config.ModConfig;
import com.syvoto.bdspawneggs.platform.Services;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;

public class ModelSpawner {
    /**
     * Keys inside the egg's custom data; a non-empty COMMAND_KEY value is what marks an egg as
     * bound and makes spawn place a model instead of binding.
     */
    private static final String COMMAND_KEY = "model_command";
    private static final String NAME_KEY = "model_name";
    /**
     * Every entity of a model gets MODEL_TAG_PREFIX plus the model UUID and one role tag; the
     * command and name prefixes are added only to the root, so a model can be rebuilt from saved
     * entity tags alone.
     */
    private static final String MODEL_TAG_PREFIX = "examplemod_model_";
    private static final String ROLE_ROOT_TAG = "examplemod_role_root";
    private static final String ROLE_HITBOX_TAG = "examplemod_role_hitbox";
    private static final String ROLE_CHILD_TAG = "examplemod_role_child";
    private static final String COMMAND_TAG_PREFIX = "examplemod_cmd_";
    private static final String NAME_TAG_PREFIX = "examplemod_name_";

    /**
     * Filled by setLastUseOrigin and read by spawn; when a player has no entry, spawn uses the
     * player's own position instead.
     */
    private static final Map<UUID, Vec3> LAST_USE_ORIGINS = new HashMap<>();
    /**
     * Keyed by the root's entity UUID; the tick pass walks this map to find models that have lost
     * their root or hitbox.
     */
    private static final Map<UUID, TrackedModel> TRACKED_MODELS = new HashMap<>();
    /**
     * Holds the same TrackedModel objects keyed by hitbox UUID, so a clicked hitbox leads straight
     * to its model.
     */
    private static final Map<UUID, TrackedModel> HITBOX_MODELS = new HashMap<>();
    /**
     * Keyed by model UUID; collects parts seen during entity loading until both root and hitbox
     * have arrived.
     */
    private static final Map<UUID, PendingModel> PENDING_MODELS = new HashMap<>();
    /**
     * Model UUIDs already rebuilt, so later load events for the same model do not create a second
     * TrackedModel.
     */
    private static final Set<UUID> RECONSTRUCTED_MODELS = new HashSet<>();

    static {
        // Handlers are registered once, when the class is initialized; if a platform service is
        // null, that hook is simply not installed.
        if (Services.SERVER_TICK_HANDLER != null) {
            Services.SERVER_TICK_HANDLER.register(ModelSpawner::onServerTick);
        }
        if (Services.ENTITY_LOAD_HANDLER != null) {
            Services.ENTITY_LOAD_HANDLER.register(ModelSpawner::onEntityLoaded);
        }
    }

    /**
     * The stored origin is the base point spawn uses to resolve relative coordinates in the
     * command.
     */
    public static void setLastUseOrigin(ServerPlayer player, Vec3 origin) {
        LAST_USE_ORIGINS.put(player.getUUID(), origin);
    }

    /**
     * Works in two modes. If the held stack is a model egg with a stored command, that command
     * replaces the argument and a model is placed. Otherwise the argument is parsed and written
     * onto the held stack, and nothing spawns.
     */
    public static void spawn(ServerPlayer player, InteractionHand hand, String command) {
        ItemStack held = player.getItemInHand(hand);
        boolean reused = false;
        
        if (!held.isEmpty() && held.is(ModItems.MODEL_EGG)) {
            CustomData data = held.get(DataComponents.CUSTOM_DATA);
            if (data != null && !data.copyTag().getString(COMMAND_KEY).isEmpty()) {
                command = data.copyTag().getString(COMMAND_KEY);
                reused = true;
            }
        }

        // A parse failure logs and returns before any binding, spawning or item use.
        SummonCommandParser.Parsed parsed = SummonCommandParser.parse(command);
        if (parsed == null) {
            Constants.LOG.warn("Player {} sent an invalid summon command", player.getName().getString());
            return;
        }

        // Binding path: no entity is created and no item is used up.
        if (!reused) {
            bindEgg(held, command, parsed.name());
            return;
        }

        // Relative position arguments are resolved from the stored origin using the player's
        // current yaw and pitch.
        Vec3 origin = LAST_USE_ORIGINS.getOrDefault(player.getUUID(), player.position());
        Vec3 target = SummonCommandParser.resolvePosition(origin, player.getYRot(), player.getXRot(), parsed.positionArgs());
        EntityType<?> rootType = resolveEntityType(parsed.entityId());
        if (rootType == null) {
            Constants.LOG.warn("Unknown entity id in summon command: {}", parsed.entityId());
            return;
        }

        ServerLevel level = player.serverLevel();
        // A new random UUID per placement, separate from every entity UUID; only the tags tie the
        // parts together.
        UUID modelId = UUID.randomUUID();
        
        // The root is added to the level before the summoned entity so that entity has something
        // to ride.
        ArmorStand root = createModelRoot(level, target, command, parsed.name());
        tagEntity(root, modelId, ROLE_ROOT_TAG);

        // A copy is used so the parsed result is not changed by the passenger handling.
        CompoundTag rootNbt = parsed.nbt() != null ? parsed.nbt().copy() : new CompoundTag();
        List<Entity> spawned = new ArrayList<>();

        // The returned entity is ignored; spawned collects every created entity, passengers
        // included.
        spawnEntityAndPassengers(player, root, rootType, rootNbt, target, spawned, modelId);

        // Given the 1.5 height set in createHitbox, the hitbox box spans roughly 0.75 to 2.25
        // blocks above target.
        Vec3 hitboxPos = target.add(0, 0.75, 0);
        Interaction hitbox = createHitbox(level, hitboxPos);
        tagEntity(hitbox, modelId, ROLE_HITBOX_TAG);

        // One object registered under both keys, so a lookup by either UUID reaches the same
        // model.
        TrackedModel model = new TrackedModel(root, hitbox, spawned, command, parsed.name(), hand);
        TRACKED_MODELS.put(root.getUUID(), model);
        HITBOX_MODELS.put(hitbox.getUUID(), model);

        // Creative players keep the egg; otherwise one egg is used up, and an emptied stack is
        // replaced by ItemStack.EMPTY.
        if (!player.isCreative()) {
            held.shrink(1);
            if (held.isEmpty()) {
                player.setItemInHand(hand, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Adds two tags: the per-model id tag and the role tag that getModelRole later reads.
     */
    private static void tagEntity(Entity entity, UUID modelId, String roleTag) {
        entity.addTag(MODEL_TAG_PREFIX + modelId);
        entity.addTag(roleTag);
    }

    /**
     * Starts from a copy of the existing custom data so other keys survive; a null or empty name
     * leaves any previous name entry and display name unchanged.
     */
    private static void bindEgg(ItemStack stack, String command, String name) {
        CustomData existing = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag tag = existing != null ? existing.copyTag() : new CompoundTag();
        tag.putString(COMMAND_KEY, command);
        if (name != null && !name.isEmpty()) {
            tag.putString(NAME_KEY, name);
        }
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        if (name != null && !name.isEmpty()) {
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        }
    }

    /**
     * Builds a fresh bound egg; breakModel drops one so the model can be placed again.
     */
    private static ItemStack createBoundEgg(String command, String name) {
        ItemStack stack = new ItemStack(ModItems.MODEL_EGG);
        bindEgg(stack, command, name);
        return stack;
    }

    /**
     * Returns true only when target is a tracked or rebuildable model hitbox, meaning the hit was
     * handled here.
     */
    public static boolean handleAttack(ServerPlayer player, Entity target) {
        TrackedModel model = findTrackedModel(player.serverLevel(), target);
        if (model == null) {
            return false;
        }
        breakModel(player.serverLevel(), player, model);
        return true;
    }

    /**
     * Sneaking rotates only the clicked model; otherwise every live model whose hitbox lies in the
     * same block turns by the configured step.
     */
    public static boolean handleInteract(ServerPlayer player, Entity target) {
        TrackedModel model = findTrackedModel(player.serverLevel(), target);
        if (model == null) {
            return false;
        }
        
        if (player.isShiftKeyDown()) {
            rotateModelBy(model, ModConfig.getRotationStep());
        } else {
            rotateAllModelsOnSameBlock(player.serverLevel(), model, ModConfig.getRotationStep());
        }
        
        return true;
    }

    /**
     * Compares block coordinates of hitbox positions, so a hitbox at (10.5, 64.75, -3.2) falls in
     * block (10, 64, -4); the clicked model matches itself and is rotated too.
     */
    private static void rotateAllModelsOnSameBlock(ServerLevel level, TrackedModel clickedModel, float deltaYaw) {
        BlockPos clickedBlockPos = BlockPos.containing(clickedModel.hitbox.position());
        
        for (TrackedModel otherModel : HITBOX_MODELS.values()) {
            if (otherModel.hitbox == null || !otherModel.hitbox.isAlive() || otherModel.hitbox.isRemoved()) {
                continue;
            }
            
            BlockPos modelBlockPos = BlockPos.containing(otherModel.hitbox.position());
            if (otherModel.hitbox.level() == level && modelBlockPos.equals(clickedBlockPos)) {
                rotateModelBy(otherModel, deltaYaw);
            }
        }
    }

    /**
     * Chooses the live hitbox in the player's level that is nearest the click point, with no
     * distance limit, and rotates its model; returns false when no such hitbox exists.
     */
    public static boolean rotateModel(ServerPlayer player, Vec3 clickLocation) {
        ServerLevel level = player.serverLevel();

        Entity closest = null;
        double bestDistanceSq = Double.MAX_VALUE;
        
        for (TrackedModel model : HITBOX_MODELS.values()) {
            if (model.hitbox == null || !model.hitbox.isAlive() || model.hitbox.isRemoved() || model.hitbox.level() != level) {
                continue;
            }
            
            double distanceSq = model.hitbox.distanceToSqr(clickLocation);
            if (distanceSq < bestDistanceSq) {
                bestDistanceSq = distanceSq;
                closest = model.hitbox;
            }
        }

        if (closest == null) {
            return false;
        }

        // The model is found again by UUID because only the entity was kept during the search.
        TrackedModel model = HITBOX_MODELS.get(closest.getUUID());
        if (model == null) {
            return false;
        }
        
        rotateModelBy(model, ModConfig.getRotationStep());
        return true;
    }

    /**
     * New yaw is the old yaw plus the delta, modulo 360: 350 + 45 = 395 becomes 35. Java's
     * remainder keeps the sign, so a negative sum stays negative. The root gets yaw, head yaw and
     * body yaw; children get yaw and head yaw. moveTo keeps each entity where it is and only
     * applies the rotation.
     */
    private static void rotateModelBy(TrackedModel model, float deltaYaw) {
        float currentYaw = model.root.getYRot();
        float newYaw = (currentYaw + deltaYaw) % 360f;
        
        model.root.setYRot(newYaw);
        model.root.setYHeadRot(newYaw);
        model.root.setYBodyRot(newYaw);
        model.root.moveTo(model.root.getX(), model.root.getY(), model.root.getZ(), newYaw, model.root.getXRot());
        
        for (Entity child : model.children) {
            if (child == null || !child.isAlive() || child.isRemoved()) {
                continue;
            }
            child.setYRot(newYaw);
            child.setYHeadRot(newYaw);
            child.moveTo(child.getX(), child.getY(), child.getZ(), newYaw, child.getXRot());
        }
    }

    /**
     * Non-creative players get a bound egg dropped at the hitbox with the default pickup delay.
     * Parts are removed children first, then the root, then the hitbox. Afterwards the model is
     * cleared from both maps and the rebuilt set.
     */
    private static void breakModel(ServerLevel level, ServerPlayer player, TrackedModel model) {
        if (!player.isCreative()) {
            ItemStack dropStack = createBoundEgg(model.command, model.name);
            ItemEntity drop = new ItemEntity(level, model.hitbox.getX(), model.hitbox.getY(), model.hitbox.getZ(), dropStack);
            drop.setDefaultPickUpDelay();
            level.addFreshEntity(drop);
        }

        for (Entity child : model.children) {
            if (child != null && child.isAlive() && !child.isRemoved()) {
                child.remove(Entity.RemovalReason.KILLED);
            }
        }
        if (model.root != null && model.root.isAlive() && !model.root.isRemoved()) {
            model.root.remove(Entity.RemovalReason.KILLED);
        }
        if (model.hitbox != null && model.hitbox.isAlive() && !model.hitbox.isRemoved()) {
            model.hitbox.remove(Entity.RemovalReason.KILLED);
        }

        TRACKED_MODELS.remove(model.root.getUUID());
        HITBOX_MODELS.remove(model.hitbox.getUUID());
        RECONSTRUCTED_MODELS.remove(getModelId(model.root));
    }

    /**
     * The root is an invisible, gravity-free, persistent marker armor stand. Position and head yaw
     * are set after load so the loaded tag cannot override them.
     */
    private static ArmorStand createModelRoot(ServerLevel level, Vec3 pos, String command, String name) {
        ArmorStand stand = EntityType.ARMOR_STAND.create(level);
        if (stand == null) {
            throw new IllegalStateException("Failed to create armor stand");
        }
        
        CompoundTag nbt = new CompoundTag();
        nbt.putBoolean("Invisible", true);
        nbt.putBoolean("NoBasePlate", true);
        nbt.putBoolean("ShowArms", false);
        nbt.putBoolean("Small", false);
        nbt.putBoolean("NoGravity", true);
        nbt.putBoolean("Silent", true);
        nbt.putBoolean("Invulnerable", false);
        nbt.putFloat("Health", 5F);
        nbt.putString("DeathLootTable", "bdspawneggs:entities/model_stand");
        nbt.putBoolean("PersistenceRequired", true);
        nbt.putBoolean("Marker", true);
        stand.load(nbt);

        stand.moveTo(pos.x, pos.y, pos.z, 0f, 0f);
        stand.setYHeadRot(0f);

        stand.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        stand.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);

        stand.setNoGravity(true);
        // Base64 turns any command or name text into a single tag made only of URL-safe
        // characters, which decodeFromTag reverses on reload.
        if (command != null && !command.isEmpty()) {
            stand.addTag(COMMAND_TAG_PREFIX + encodeForTag(command));
        }
        if (name != null && !name.isEmpty()) {
            stand.addTag(NAME_TAG_PREFIX + encodeForTag(name));
        }
        level.addFreshEntity(stand);
        return stand;
    }

    /**
     * The hitbox is a 1.5 by 1.5 Interaction entity with response off; this is the entity that
     * attack and interact events arrive on.
     */
    private static Interaction createHitbox(ServerLevel level, Vec3 pos) {
        Interaction interaction = EntityType.INTERACTION.create(level);
        if (interaction == null) {
            throw new IllegalStateException("Failed to create interaction entity");
        }
        CompoundTag nbt = new CompoundTag();
        nbt.putFloat("width", 1.5F);
        nbt.putFloat("height", 1.5F);
        nbt.putBoolean("response", false);
        interaction.load(nbt);
        interaction.moveTo(pos.x, pos.y, pos.z, 0f, 0f);
        level.addFreshEntity(interaction);
        return interaction;
    }

    /**
     * Spawns one entity from nbt, makes it ride parent, then recurses into its Passengers list.
     * Passengers, UUID and Pos are stripped before load: passengers are spawned separately, every
     * spawn gets a fresh UUID, and every entity is placed at pos before mounting. If an entity
     * cannot be created, null is returned and its passengers are skipped.
     */
    private static Entity spawnEntityAndPassengers(ServerPlayer player, Entity parent, EntityType<?> type, CompoundTag nbt, Vec3 pos, List<Entity> spawned, UUID modelId) {
        ServerLevel level = player.serverLevel();
        CompoundTag loadTag = nbt.copy();
        loadTag.remove("Passengers");
        loadTag.remove("UUID");
        loadTag.remove("Pos");

        Entity entity = type.create(level);
        if (entity == null) {
            Constants.LOG.warn("Failed to create entity of type {}", type);
            return null;
        }
        entity.load(loadTag);
        // Keeps any yaw and pitch that the loaded tag set.
        entity.moveTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        level.addFreshEntity(entity);
        spawned.add(entity);
        tagEntity(entity, modelId, ROLE_CHILD_TAG);

        if (parent != null) {
            // The true flag forces the mount.
            entity.startRiding(parent, true);
        }

        // Each passenger becomes the parent of its own Passengers list, so nesting of any depth is
        // reproduced. A passenger with an unknown id is skipped along with everything riding it.
        if (nbt.contains("Passengers", Tag.TAG_LIST)) {
            ListTag passengers = nbt.getList("Passengers", Tag.TAG_COMPOUND);
            for (int i = 0; i < passengers.size(); i++) {
                CompoundTag passengerTag = passengers.getCompound(i);
                String passengerId = passengerTag.getString("id");
                EntityType<?> passengerType = resolveEntityType(passengerId);
                if (passengerType == null) {
                    Constants.LOG.warn("Unknown passenger entity id: {}", passengerId);
                    continue;
                }
                spawnEntityAndPassengers(player, entity, passengerType, passengerTag, pos, spawned, modelId);
            }
        }
        return entity;
    }

    /**
     * Bare ids get the minecraft namespace, so "zombie" becomes "minecraft:zombie"; a null, empty
     * or unknown id gives null.
     */
    private static EntityType<?> resolveEntityType(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        String resolvedId = id;
        if (!id.contains(":")) {
            resolvedId = "minecraft:" + id;
        }
        return EntityType.byString(resolvedId).orElse(null);
    }

    /**
     * Runs two passes. First, any model whose root or hitbox is gone loses its remaining parts and
     * is forgotten; the iterator's remove is used because the map is changed while it is walked.
     * Second, pending children are merged into a tracked model with the same model id.
     */
    private static void onServerTick() {
        Iterator<Map.Entry<UUID, TrackedModel>> iterator = TRACKED_MODELS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, TrackedModel> entry = iterator.next();
            TrackedModel model = entry.getValue();
            
            boolean rootGone = model.root == null || !model.root.isAlive() || model.root.isRemoved();
            boolean hitboxGone = model.hitbox == null || !model.hitbox.isAlive() || model.hitbox.isRemoved();
            
            if (rootGone || hitboxGone) {
                for (Entity child : model.children) {
                    if (child != null && child.isAlive() && !child.isRemoved()) {
                        child.remove(Entity.RemovalReason.KILLED);
                    }
                }
                if (!rootGone) {
                    model.root.remove(Entity.RemovalReason.KILLED);
                }
                if (!hitboxGone) {
                    model.hitbox.remove(Entity.RemovalReason.KILLED);
                }

                HITBOX_MODELS.remove(model.hitbox.getUUID());
                RECONSTRUCTED_MODELS.remove(getModelId(model.root));
                iterator.remove();
            }
        }
        
        Iterator<Map.Entry<UUID, PendingModel>> pendingIterator = PENDING_MODELS.entrySet().iterator();
        while (pendingIterator.hasNext()) {
            Map.Entry<UUID, PendingModel> pendingEntry = pendingIterator.next();
            UUID modelId = pendingEntry.getKey();
            PendingModel pending = pendingEntry.getValue();
            
            // Pending entries with no children stay in the map, for example ones still waiting for
            // a root or hitbox.
            if (pending.children.isEmpty()) {
                continue;
            }
            
            TrackedModel model = findModelById(modelId);
            if (model != null) {
                for (Entity child : pending.children) {
                    // The contains check stops a child from being added twice when a load event
                    // repeats.
                    if (!model.children.contains(child)) {
                        model.children.add(child);
                    }
                }
                pending.children.clear();
                pendingIterator.remove();
            }
        }
    }
    
    /**
     * Skips entities without a model id, and roots or hitboxes already tracked. It then files the
     * entity under its model id by role. Once root and hitbox are both known and the model has not
     * been rebuilt, it builds a TrackedModel. Children that load afterwards start a new pending
     * entry, which the tick pass merges.
     */
    private static void onEntityLoaded(Entity entity, ServerLevel level) {
        UUID modelId = getModelId(entity);
        if (modelId == null) {
            return;
        }
        
        if (TRACKED_MODELS.containsKey(entity.getUUID()) || HITBOX_MODELS.containsKey(entity.getUUID())) {
            return;
        }
        
        String role = getModelRole(entity);
        if (role == null) {
            return;
        }
        
        PendingModel pending = PENDING_MODELS.computeIfAbsent(modelId, k -> new PendingModel());
        
        switch (role) {
            case ROLE_ROOT_TAG:
                pending.root = entity;
                break;
            case ROLE_HITBOX_TAG:
                pending.hitbox = entity;
                break;
            case ROLE_CHILD_TAG:
                if (!pending.children.contains(entity)) {
                    pending.children.add(entity);
                }
                break;
        }
        
        // Children are copied into a new list, so the pending list can be dropped without touching
        // the model.
        if (pending.root != null && pending.hitbox != null && !RECONSTRUCTED_MODELS.contains(modelId)) {
            String command = "";
            String name = null;
            // If several tags match, the last one read wins; with no command tag the command stays
            // empty, and an empty decoded name counts as no name.
            for (String tag : pending.root.getTags()) {
                if (tag.startsWith(COMMAND_TAG_PREFIX)) {
                    command = decodeFromTag(tag.substring(COMMAND_TAG_PREFIX.length()));
                } else if (tag.startsWith(NAME_TAG_PREFIX)) {
                    name = decodeFromTag(tag.substring(NAME_TAG_PREFIX.length()));
                    if (name.isEmpty()) {
                        name = null;
                    }
                }
            }
            
            // The source hand is unknown after a reload, so MAIN_HAND is recorded.
            TrackedModel model = new TrackedModel(pending.root, pending.hitbox, new ArrayList<>(pending.children), command, name, InteractionHand.MAIN_HAND);
            TRACKED_MODELS.put(pending.root.getUUID(), model);
            HITBOX_MODELS.put(pending.hitbox.getUUID(), model);
            RECONSTRUCTED_MODELS.add(modelId);
            PENDING_MODELS.remove(modelId);
        }
    }

    /**
     * Returns the id from the first tag with the model prefix; if that tag does not parse as a
     * UUID, the result is null without checking further tags.
     */
    private static UUID getModelId(Entity entity) {
        for (String tag : entity.getTags()) {
            if (tag.startsWith(MODEL_TAG_PREFIX)) {
                try {
                    return UUID.fromString(tag.substring(MODEL_TAG_PREFIX.length()));
                } catch (IllegalArgumentException ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the role tag, not whether the model id tag parses.
     */
    public static boolean isModelHitbox(Entity entity) {
        return entity != null && entity.getTags().contains(ROLE_HITBOX_TAG);
    }

    /**
     * Returns the mapped model when the hitbox is already tracked. Otherwise it scans every entity
     * in the level for the same model id and rebuilds the model from tags, returning null if no
     * root is found. The rebuilt model is registered under both keys and in the rebuilt set.
     */
    private static TrackedModel findTrackedModel(ServerLevel level, Entity target) {
        if (target == null) {
            return null;
        }
        
        if (!isModelHitbox(target)) {
            return null;
        }
        
        TrackedModel model = HITBOX_MODELS.get(target.getUUID());
        if (model != null) {
            return model;
        }
        
        UUID modelId = getModelId(target);
        if (modelId == null) {
            return null;
        }
        
        Entity root = null;
        Entity hitbox = target;
        List<Entity> children = new ArrayList<>();
        
        for (Entity entity : level.getAllEntities()) {
            UUID id = getModelId(entity);
            if (!modelId.equals(id)) {
                continue;
            }
            
            String role = getModelRole(entity);
            if (role == null) {
                continue;
            }
            
            switch (role) {
                case ROLE_ROOT_TAG -> root = entity;
                case ROLE_HITBOX_TAG -> {
                    // If another entity also carries the hitbox role for this model id, it
                    // replaces target as the model's hitbox.
                    if (entity != target) {
                        hitbox = entity;
                    }
                }
                case ROLE_CHILD_TAG -> children.add(entity);
            }
        }
        
        if (root == null || hitbox == null) {
            return null;
        }
        
        String command = "";
        String name = null;
        for (String tag : root.getTags()) {
            if (tag.startsWith(COMMAND_TAG_PREFIX)) {
                command = decodeFromTag(tag.substring(COMMAND_TAG_PREFIX.length()));
            } else if (tag.startsWith(NAME_TAG_PREFIX)) {
                name = decodeFromTag(tag.substring(NAME_TAG_PREFIX.length()));
                if (name.isEmpty()) {
                    name = null;
                }
            }
        }
        
        TrackedModel reconstructed = new TrackedModel(root, hitbox, children, command, name, InteractionHand.MAIN_HAND);
        TRACKED_MODELS.put(root.getUUID(), reconstructed);
        HITBOX_MODELS.put(hitbox.getUUID(), reconstructed);
        RECONSTRUCTED_MODELS.add(modelId);
        Constants.LOG.info("Reconstructed model {} from tags", modelId);
        return reconstructed;
    }

    /**
     * Precedence is root, then hitbox, then child, in case an entity has more than one role tag.
     */
    private static String getModelRole(Entity entity) {
        Set<String> tags = entity.getTags();
        if (tags.contains(ROLE_ROOT_TAG)) {
            return ROLE_ROOT_TAG;
        }
        if (tags.contains(ROLE_HITBOX_TAG)) {
            return ROLE_HITBOX_TAG;
        }
        if (tags.contains(ROLE_CHILD_TAG)) {
            return ROLE_CHILD_TAG;
        }
        return null;
    }
    
    /**
     * Linear search that compares each tracked root's model id tag with modelId; returns null when
     * none matches.
     */
    private static TrackedModel findModelById(UUID modelId) {
        for (TrackedModel model : TRACKED_MODELS.values()) {
            if (modelId.equals(getModelId(model.root))) {
                return model;
            }
        }
        return null;
    }
    
    /**
     * Uses the URL-safe alphabet without padding: "a" encodes to "YQ" rather than "YQ==".
     */
    private static String encodeForTag(String value) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
    
    /**
     * The URL decoder accepts the unpadded form; input that is not valid Base64 throws
     * IllegalArgumentException, which is not caught here.
     */
    private static String decodeFromTag(String encoded) {
        return new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    /**
     * children must be a mutable list, because the tick pass appends children that load late.
     */
    private record TrackedModel(
            Entity root,
            Entity hitbox,
            List<Entity> children,
            String command,
            String name,
            InteractionHand sourceHand
    ) {
    }
    
    /**
     * Accumulates the parts of one model id during loading; fields fill in whatever order the
     * entities load.
     */
    private static class PendingModel {
        Entity root;
        Entity hitbox;
        final List<Entity> children = new ArrayList<>();
    }
}
