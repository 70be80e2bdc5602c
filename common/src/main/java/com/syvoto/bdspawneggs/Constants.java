/*
 * Holds the mod id, the display name and a shared logger named after that display name.
 */
package com.syvoto.bdspawneggs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "bdspawneggs";
    public static final String MOD_NAME = "BD Spawneggs";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
