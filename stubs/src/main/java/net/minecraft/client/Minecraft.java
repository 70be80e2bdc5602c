// Stand-in for the Minecraft client in singleplayer: its level, its player and open screen, and the integrated server whose player holds the same stacks.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Level level = new Level(true);
    public final Player player = new Player(level);
    public Screen screen;
    private final MinecraftServer server = new MinecraftServer();

    private Minecraft() {
        ServerLevel overworld = server.overworld();
        ServerPlayer serverPlayer = new ServerPlayer(overworld, player);
        overworld.addNewPlayer(serverPlayer);
        // The player stands at 0 64 0 facing south.
        player.moveTo(0, 64, 0, 0f, 0f);
        serverPlayer.moveTo(0, 64, 0, 0f, 0f);
    }

    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 320, 240);
        }
    }
}
