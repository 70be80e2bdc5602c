// Stand-in for Forge's mod loading: constructs the mod named in META-INF/mods.toml, registers its subscribers, posts setup, ticks and entity joins.
package net.minecraftforge.fml;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.ServerTickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public class ModLoader {
    public static void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        // Takes one modId by pattern, not by parsing TOML; with several, the greedy match keeps
        // the last.
        String modId = Files.readString(toml).replaceAll("(?s).*modId=\"([^\"]*)\".*", "$1");
        IEventBus modBus = BusBuilder.builder().build();
        // Only the mod's own root, loaded uninitialised: Mixin refuses mixin classes loaded directly.
        Path root = toml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : EVENT_BUS;
                    for (Method method : type.getMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) {
                            bus.addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> invoke(method, event));
                        }
                    }
                }
            }
        }
        // Posted once on this thread; Forge dispatches common setup on its parallel loading
        // workers.
        modBus.post(new FMLCommonSetupEvent());
        MinecraftServer.START_TICK.add(server -> EVENT_BUS.post(new ServerTickEvent(Phase.START)));
        MinecraftServer.END_TICK.add(server -> EVENT_BUS.post(new ServerTickEvent(Phase.END)));
        ServerLevel.ENTITY_JOIN.add((entity, level) -> EVENT_BUS.post(new EntityJoinLevelEvent(entity, level)));
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
