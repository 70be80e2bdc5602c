// Stand-in for NeoForge's mod loading: starts the mod that META-INF/neoforge.mods.toml names and fires its events from the host.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {
    public static void load() throws Exception {
        Path toml = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI());
        // Only the first modId is read, so a single mod is started.
        Matcher modId = Pattern.compile("modId *= *\"(.+)\"").matcher(Files.readString(toml));
        modId.find();
        // Only the mod's own root is walked: Mixin refuses to load mixin classes directly.
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
            String name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
            classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1))) {
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1))) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Only payload registration is posted on the mod bus; NeoForge's other lifecycle events
        // never fire here.
        modBus.post(new RegisterPayloadHandlersEvent());
        // Ticks post only ServerTickEvent.Post, unlike NeoForge, which also posts Pre.
        MinecraftServer.END_TICK.add(server -> NeoForge.EVENT_BUS.post(new ServerTickEvent.Post()));
        ServerLevel.ENTITY_JOIN.add((entity, level) -> NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level)));
    }
}
