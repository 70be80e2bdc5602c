// Stand-in for Minecraft's UseOnContext: a use of a held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos clickedPos;
    private final Vec3 clickLocation;

    public UseOnContext(Player player, InteractionHand hand, BlockPos clickedPos, Vec3 clickLocation) {
        this.player = player;
        this.hand = hand;
        this.clickedPos = clickedPos;
        this.clickLocation = clickLocation;
    }

    /**
     * Read from the player here; Minecraft keeps the level itself, so its player may be null.
     */
    public Level getLevel() {
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public ItemStack getItemInHand() {
        return player.getItemInHand(hand);
    }

    public BlockPos getClickedPos() {
        return clickedPos;
    }

    public Vec3 getClickLocation() {
        return clickLocation;
    }
}
