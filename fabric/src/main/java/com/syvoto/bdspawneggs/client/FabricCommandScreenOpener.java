/*
 * Opens the client command input screen with starting text and a callback that receives the
 * submitted command.
 */
package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.platform.services.ICommandScreenOpener;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

public class FabricCommandScreenOpener implements ICommandScreenOpener {
    @Override
    public void open(String initialCommand, Consumer<String> onSubmit) {
        // Replaces whatever screen the client currently shows.
        Minecraft.getInstance().setScreen(new CommandInputScreen(initialCommand, onSubmit));
    }
}
