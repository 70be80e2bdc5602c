// Stand-in for Minecraft's EntityType: the types a summon command can name, each made by its factory.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new);
    public static final EntityType<Interaction> INTERACTION = register("interaction", Interaction::new);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);
    public static final EntityType<Entity> ALLAY = register("allay", Entity::new);
    /**
     * Not registered, so byString finds no player, unlike Minecraft.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", (type, level) -> new Player(level));

    static {
        // Only these ids and the ones above resolve; any other vanilla type gives an empty result
        // here.
        for (String id : List.of("zombie", "skeleton", "creeper", "pig", "cow", "sheep", "villager", "block_display", "item_display", "text_display")) {
            register(id, Entity::new);
        }
    }

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String path, BiFunction<EntityType<T>, Level, T> factory) {
        EntityType<T> type = new EntityType<>("minecraft:" + path, factory);
        BY_ID.put(type.id, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(BY_ID.get(id.contains(":") ? id : "minecraft:" + id));
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
