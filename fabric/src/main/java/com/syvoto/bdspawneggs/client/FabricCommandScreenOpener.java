package com.syvoto.bdspawneggs.client;

import com.syvoto.bdspawneggs.platform.services.ICommandScreenOpener;

import java.util.function.Consumer;

import net.minecraft.class_310;

public class FabricCommandScreenOpener implements ICommandScreenOpener {
    @Override
    public void open(String initialCommand, Consumer<String> onSubmit) {
        // Passes both arguments through to CommandInputScreen, which decides when onSubmit runs.
        class_310.method_1551().method_1507(new CommandInputScreen(initialCommand, onSubmit));
    }
}
