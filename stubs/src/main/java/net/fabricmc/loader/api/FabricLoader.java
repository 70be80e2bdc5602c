// Stand-in for Fabric Loader's FabricLoader: where the game keeps mod configs.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    // The working directory is the game directory.
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
