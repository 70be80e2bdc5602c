/*
 * Supplies Fabric Loader's config directory to the shared config code, asking the loader instance
 * on each call.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {
    @Override
    public Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
