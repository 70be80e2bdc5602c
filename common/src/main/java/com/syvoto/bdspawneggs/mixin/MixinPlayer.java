/*
 * Intercepts player entity interactions and attacks on both sides so that held mod items can
 * replace the vanilla behaviour. On the client, right-clicking an entity with an unbound model egg
 * opens a command screen whose text is forwarded through the command sender service. On the
 * server, a bound egg spawns from the clicked entity's position, and the debug stick defers to the
 * spawner's interact and attack handlers. Setting a return value or cancelling at the head of the
 * vanilla method skips the rest of that method.
 */
package com.syvoto.bdspawneggs.mixin;

import com.syvoto.bdspawneggs.ModItems;
import com.syvoto.bdspawneggs.item.ModelSpawnEggItem;
import com.syvoto.bdspawneggs.platform.Services;
import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class MixinPlayer {

    /**
     * Setting SUCCESS on the callback ends vanilla interactOn at once; leaving it unset lets the
     * normal entity interaction run.
     */
    @Inject(method = "interactOn(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;", at = @At("HEAD"), cancellable = true)
    private void onInteractOn(Entity interactionTarget, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // The double cast is how a mixin reaches the target Player instance, since this class is
        // not a Player subtype at compile time.
        Player self = (Player) (Object) this;
        ItemStack held = self.getItemInHand(hand);

        if (held.is(ModItems.MODEL_EGG)) {
            if (self.level().isClientSide) {
                // Both services are checked for null so that the egg falls through to vanilla
                // handling when no screen opener or sender is provided.
                if (Services.COMMAND_SCREEN_OPENER != null && Services.COMMAND_SENDER != null && !ModelSpawnEggItem.isBound(held)) {
                    // The screen opens with empty text, and the chosen hand is captured so the
                    // sent command refers to the same stack that was used.
                    Services.COMMAND_SCREEN_OPENER.open("", command -> Services.COMMAND_SENDER.send(command, hand));
                    cir.setReturnValue(InteractionResult.SUCCESS);
                }
            } else {
                if (self instanceof ServerPlayer serverPlayer && ModelSpawnEggItem.isBound(held)) {
                    // Spawn origin sits slightly below the clicked entity's position
                    Vec3 origin = interactionTarget.position().subtract(0.0, 0.75, 0.0);
                    // The origin is stored before spawn is called, so spawn with the "(stored)"
                    // argument can use it; for a target at y 64.0 the stored y is 63.25.
                    ModelSpawner.setLastUseOrigin(serverPlayer, origin);
                    ModelSpawner.spawn(serverPlayer, hand, "(stored)");
                    cir.setReturnValue(InteractionResult.SUCCESS);
                }
            }
            // Any model egg returns here even when no branch applied, so it never reaches the
            // debug stick handling below.
            return;
        }

        // Debug stick handling runs only on the server and claims the interaction only when
        // handleInteract reports it was handled.
        if (!self.level().isClientSide && held.is(ModItems.DEBUG_STICK) && self instanceof ServerPlayer serverPlayer) {
            if (ModelSpawner.handleInteract(serverPlayer, interactionTarget)) {
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
        }
    }

    @Inject(method = "attack(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void onAttack(Entity target, CallbackInfo ci) {
        Player self = (Player) (Object) this;
        // A true result from handleAttack cancels the vanilla attack entirely, so no damage or
        // knockback is applied.
        if (!self.level().isClientSide && self instanceof ServerPlayer serverPlayer && ModelSpawner.handleAttack(serverPlayer, target)) {
            ci.cancel();
        }
    }
}
