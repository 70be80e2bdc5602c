/*
 * Forge version of the server tick hook: registered runnables are kept in one static list shared
 * by all instances. Each runs once per server tick, at the end phase, in the order it was
 * registered.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IServerTickHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bdspawneggs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeServerTickHandler implements IServerTickHandler {

    /**
     * A copy-on-write list lets register add entries while a tick loop is going through the list.
     */
    private static final CopyOnWriteArrayList<Runnable> TICKS = new CopyOnWriteArrayList<>();

    @Override
    public void register(Runnable onTick) {
        TICKS.add(onTick);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (Runnable tick : TICKS) {
            tick.run();
        }
    }
}
