// Stand-in for Forge's MinecraftForge: its game event bus, here a NeoForged bus.
package net.minecraftforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
