// Stand-in for Minecraft's InputConstants: the key codes the project names.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_RETURN = 257;
    public static final int KEY_NUMPADENTER = 335;
}
