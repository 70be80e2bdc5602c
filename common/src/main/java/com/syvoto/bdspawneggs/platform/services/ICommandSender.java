package com.syvoto.bdspawneggs.platform.services;

import net.minecraft.world.InteractionHand;

public interface ICommandSender {

    /**
     * Convenience overload that sends the command as if it came from the main hand.
     */
    default void send(String command) {
        send(command, InteractionHand.MAIN_HAND);
    }

    void send(String command, InteractionHand hand);
}
