package com.syvoto.bdspawneggs.platform.services;

import java.util.function.Consumer;

/**
 * Platform hook that shows a command input screen, prefilled with initial text, and passes the
 * entered string to the handler.
 */
public interface ICommandScreenOpener {
    void open(String initialText, Consumer<String> responseHandler);
}
