/*
 * Gives each loader's location for config files to the shared config code.
 */
package com.syvoto.bdspawneggs.platform.services;

import java.nio.file.Path;

public interface IPlatformHelper {
    Path getConfigDirectory();
}
