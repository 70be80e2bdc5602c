// Stand-in for Fabric Loader: runs the entrypoints fabric.mod.json names and passes server ticks and entity loads to Fabric API's events.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class FabricLoaderImpl {
    private record ModJson(Map<String, List<String>> entrypoints) {
    }

    public static void load() throws ReflectiveOperationException {
        MinecraftServer.END_TICK.add(server -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server));
        ServerLevel.ENTITY_JOIN.add((entity, level) -> ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, level));
        ModJson mod = new Gson().fromJson(new InputStreamReader(FabricLoaderImpl.class.getResourceAsStream("/fabric.mod.json")), ModJson.class);
        // Entrypoints must be class-name strings and both lists must exist here; Fabric Loader
        // also accepts objects and absent lists.
        for (String main : mod.entrypoints().get("main")) {
            ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        }
        for (String client : mod.entrypoints().get("client")) {
            ((ClientModInitializer) Class.forName(client).getConstructor().newInstance()).onInitializeClient();
        }
    }
}
