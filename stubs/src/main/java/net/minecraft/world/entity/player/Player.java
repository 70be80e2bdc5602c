// Stand-in for Minecraft's Player; interactOn and attack are where the game hands a click on an entity to the player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean creative;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    // The server's copy of the client's player holds the same item stacks.
    protected Player(Level level, Player sameHandsAs) {
        this(level);
        this.hands = sameHandsAs.hands;
    }

    @Override
    public Component getName() {
        return Component.literal("Player");
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void attack(Entity target) {
    }
}
