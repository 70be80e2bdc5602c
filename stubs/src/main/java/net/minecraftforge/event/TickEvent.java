// Stand-in for Forge's TickEvent: the server tick's START and END.
package net.minecraftforge.event;

import net.neoforged.bus.api.Event;

public class TickEvent {
    public enum Phase { START, END }

    public static class ServerTickEvent extends Event {
        public final Phase phase;

        public ServerTickEvent(Phase phase) {
            this.phase = phase;
        }
    }
}
