// Stand-in for Minecraft's integrated server: one level, ticked by the host; the loader stand-ins hook each tick's start and end.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public static final List<Consumer<MinecraftServer>> START_TICK = new ArrayList<>();
    public static final List<Consumer<MinecraftServer>> END_TICK = new ArrayList<>();

    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() {
        return overworld;
    }

    // Client and server share one thread here, so server work runs at once.
    public void execute(Runnable task) {
        task.run();
    }

    public void tickServer() {
        START_TICK.forEach(listener -> listener.accept(this));
        END_TICK.forEach(listener -> listener.accept(this));
    }
}
