// Stand-in for Minecraft's ServerLevel: keeps the server's entities and reloads them as a chunk reload does; the loader stand-ins hook entities joining.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public static final List<BiConsumer<Entity, ServerLevel>> ENTITY_JOIN = new ArrayList<>();

    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
    }

    /**
     * Always accepts, even a duplicate UUID; Minecraft can refuse an entity and return false.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        ENTITY_JOIN.forEach(listener -> listener.accept(entity, this));
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return new ArrayList<>(entities);
    }

    // Unloads every entity, lets a tick pass, then loads copies from their saved data, riding as before.
    public void reloadChunks() {
        List<Entity> saved = new ArrayList<>();
        getAllEntities().forEach(saved::add);
        saved.forEach(entity -> entity.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK));
        server.tickServer();
        Map<Entity, Entity> copies = new HashMap<>();
        for (Entity entity : saved) {
            Entity copy = entity.getType().create(this);
            copy.restoreFrom(entity);
            copies.put(entity, copy);
        }
        for (Entity entity : saved) {
            if (entity.getVehicle() != null && copies.containsKey(entity.getVehicle())) {
                copies.get(entity).startRiding(copies.get(entity.getVehicle()), true);
            }
        }
        saved.forEach(entity -> addFreshEntity(copies.get(entity)));
    }
}
