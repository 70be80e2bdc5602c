// Stand-in for Minecraft's ServerPlayer: the server's copy of the singleplayer player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, Player client) {
        super(level, client);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }
}
