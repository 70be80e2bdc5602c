/*
 * Works as a spawn egg that either spawns a stored model or asks the player for a command. On the
 * server, each use records an origin with ModelSpawner, then spawns with the label "(stored)" if
 * the stack's custom data holds a non-empty model_command. On the client, an unbound egg opens the
 * command screen. The entered command is sent to the server along with the hand. A click on a
 * block does anything only while sneaking, and then the origin is the bottom centre of the block
 * above the clicked one.
 */
package com.syvoto.bdspawneggs.item;

import com.syvoto.bdspawneggs.ModItems;
import com.syvoto.bdspawneggs.platform.Services;
import com.syvoto.bdspawneggs.spawn.ModelSpawner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ModelSpawnEggItem extends SpawnEggItem {

    public ModelSpawnEggItem(Item.Properties properties) {
        super(EntityType.ALLAY, 0x00DAFF, 0x00ADFF, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The origin is recorded on every server-side use, bound or not.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            ModelSpawner.setLastUseOrigin(serverPlayer, player.position());
            if (isBound(stack)) {
                ModelSpawner.spawn(serverPlayer, hand, "(stored)");
            }
        }
        // If either client service is null, an unbound egg does nothing on the client.
        if (level.isClientSide && Services.COMMAND_SCREEN_OPENER != null && Services.COMMAND_SENDER != null) {
            if (!isBound(stack)) {
                Services.COMMAND_SCREEN_OPENER.open("", command -> Services.COMMAND_SENDER.send(command, hand));
            }
        }
        // Success is returned on both sides, for bound and unbound stacks alike.
        return InteractionResultHolder.success(stack);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // With no player there is nothing to record or prompt for, so the click passes.
        if (player == null) {
            return InteractionResult.PASS;
        }
        InteractionHand hand = context.getHand();
        ItemStack stack = context.getItemInHand();
        if (player.isShiftKeyDown()) {
            // Sneaking while using on a surface: spawn directly on top
            BlockPos pos = context.getClickedPos();
            if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
                // Set origin to a position above the clicked block so spawn goes on top
                ModelSpawner.setLastUseOrigin(serverPlayer, Vec3.atBottomCenterOf(pos.above()));
                if (isBound(stack)) {
                    ModelSpawner.spawn(serverPlayer, hand, "(stored)");
                }
            }
            if (level.isClientSide && Services.COMMAND_SCREEN_OPENER != null && Services.COMMAND_SENDER != null) {
                if (!isBound(stack)) {
                    Services.COMMAND_SCREEN_OPENER.open("", command -> Services.COMMAND_SENDER.send(command, hand));
                }
            }
            return InteractionResult.SUCCESS;
        }
        // Without sneaking, the click on the block is passed on and nothing is recorded or spawned
        // here.
        return InteractionResult.PASS;
    }

    /**
     * True only for a non-empty stack of this mod's egg whose custom data holds a non-empty
     * model_command; a stack with no custom data counts as unbound.
     */
    public static boolean isBound(ItemStack stack) {
        if (stack.isEmpty() || !stack.is(ModItems.MODEL_EGG)) {
            return false;
        }
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A missing key reads as an empty string, so it counts as unbound.
        return data != null && !data.copyTag().getString("model_command").isEmpty();
    }

}
