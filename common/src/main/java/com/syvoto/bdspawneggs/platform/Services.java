/*
 * Looks up each platform service once, when this class initializes, through Java's ServiceLoader.
 * Common code then reaches loader-specific behaviour only through these static fields.
 */
package com.syvoto.bdspawneggs.platform;

import com.syvoto.bdspawneggs.platform.services.ICommandScreenOpener;
import com.syvoto.bdspawneggs.platform.services.ICommandSender;
import com.syvoto.bdspawneggs.platform.services.IEntityLoadHandler;
import com.syvoto.bdspawneggs.platform.services.IPlatformHelper;
import com.syvoto.bdspawneggs.platform.services.IServerTickHandler;

import java.util.ServiceLoader;

/**
 * The loader's implementations, found through META-INF/services; null where the loader registers none.
 */
public class Services {
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);
    public static final ICommandScreenOpener COMMAND_SCREEN_OPENER = load(ICommandScreenOpener.class);
    public static final ICommandSender COMMAND_SENDER = load(ICommandSender.class);
    public static final IServerTickHandler SERVER_TICK_HANDLER = load(IServerTickHandler.class);
    public static final IEntityLoadHandler ENTITY_LOAD_HANDLER = load(IEntityLoadHandler.class);

    private static <T> T load(Class<T> type) {
        // findFirst takes the first provider listed on the class path and ignores any others. With
        // no provider, the field stays null, so callers must check it before use.
        return ServiceLoader.load(type).findFirst().orElse(null);
    }
}
