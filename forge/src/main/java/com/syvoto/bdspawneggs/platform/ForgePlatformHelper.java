/*
 * Supplies Forge's config directory to the shared config code, reading FMLPaths on each call.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public class ForgePlatformHelper implements IPlatformHelper {

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }
}
