package com.syvoto.bdspawneggs.platform.services;

/**
 * Platform hook that registers a callback to run on every server tick.
 */
public interface IServerTickHandler {
    void register(Runnable onTick);
}
