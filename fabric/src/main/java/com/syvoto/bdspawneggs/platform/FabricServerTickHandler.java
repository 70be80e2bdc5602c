/*
 * Runs a given task at the end of every server tick through Fabric's lifecycle event.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IServerTickHandler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class FabricServerTickHandler implements IServerTickHandler {
    @Override
    public void register(Runnable onTick) {
        // The server argument is dropped, so the task gets no context.
        ServerTickEvents.END_SERVER_TICK.register(server -> onTick.run());
    }
}
