/*
 * Loads the rotation step in degrees from a pretty-printed JSON file named after the mod id in the
 * platform config directory. The value is kept in one shared static instance and read through
 * getRotationStep. A missing file is written out with the default of 22.5. A null, non-positive or
 * unreadable value falls back to 22.5 and leaves the file as it is. Until load runs, the field's
 * default is returned.
 */
package com.syvoto.bdspawneggs.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvoto.bdspawneggs.Constants;
import com.syvoto.bdspawneggs.platform.Services;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModConfig {

    public static final float DEFAULT_ROTATION_STEP = 22.5f;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final ConfigData DATA = new ConfigData();

    public static void load() {
        Path configDir = Services.PLATFORM.getConfigDirectory();
        Path configFile = configDir.resolve(Constants.MOD_ID + ".json");

        if (!Files.exists(configFile)) {
            DATA.rotationStepDegrees = DEFAULT_ROTATION_STEP;
            save(configFile);
            return;
        }

        try (Reader reader = Files.newBufferedReader(configFile)) {
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, and a step of zero or less is rejected.
            if (loaded != null && loaded.rotationStepDegrees > 0) {
                DATA.rotationStepDegrees = loaded.rotationStepDegrees;
            } else {
                DATA.rotationStepDegrees = DEFAULT_ROTATION_STEP;
            }
        } catch (Exception e) {
            Constants.LOG.error("Failed to load config from {}", configFile, e);
            DATA.rotationStepDegrees = DEFAULT_ROTATION_STEP;
        }
    }

    public static float getRotationStep() {
        return DATA.rotationStepDegrees;
    }

    private static void save(Path configFile) {
        try {
            // The config directory is created first so that writing works on a fresh install; a
            // failure here is only logged.
            Files.createDirectories(configFile.getParent());
            try (Writer writer = Files.newBufferedWriter(configFile)) {
                GSON.toJson(DATA, writer);
            }
        } catch (IOException e) {
            Constants.LOG.error("Failed to save config to {}", configFile, e);
        }
    }

    private static class ConfigData {
        float rotationStepDegrees = DEFAULT_ROTATION_STEP;
    }
}
