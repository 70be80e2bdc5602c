/*
 * Opens screens for NeoForge clients: it replaces the open screen with a CommandInputScreen built
 * from the given text and callback.
 */
package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.platform.services.ICommandScreenOpener;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

public class NeoForgeCommandScreenOpener implements ICommandScreenOpener {

    @Override
    public void open(String initialCommand, Consumer<String> onSubmit) {
        Minecraft.getInstance().setScreen(new CommandInputScreen(initialCommand, onSubmit));
    }
}
