package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IServerTickHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs registered callbacks once after each server tick through a statically subscribed event
 * method. The callback list is static, so every instance shares it and callbacks run in
 * registration order.
 */
@EventBusSubscriber(modid = "bdspawneggs", bus = EventBusSubscriber.Bus.GAME)
public class NeoForgeServerTickHandler implements IServerTickHandler {

    /**
     * A copy-on-write list lets callbacks register during a tick; iteration uses a snapshot, so a
     * callback added mid-tick first runs on the next tick.
     */
    private static final CopyOnWriteArrayList<Runnable> TICKS = new CopyOnWriteArrayList<>();

    @Override
    public void register(Runnable onTick) {
        TICKS.add(onTick);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (Runnable tick : TICKS) {
            tick.run();
        }
    }
}
