package com.syvoto.bdspawneggs.spawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvoto.bdspawneggs.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ModelEggOnEntityTest {

    @Test
    void boundEggUsedOnEntitySpawnsModelBelowIt() {
        ServerLevel level = Minecraft.getInstance().getSingleplayerServer().overworld();
        ServerPlayer player = level.players().get(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MODEL_EGG));
        ModelSpawner.spawn(player, InteractionHand.MAIN_HAND, "summon minecraft:zombie");
        Entity target = EntityType.byString("pig").orElseThrow().create(level);
        target.moveTo(3, 64, 5, 0f, 0f);
        level.addFreshEntity(target);

        assertEquals(InteractionResult.SUCCESS, player.interactOn(target, InteractionHand.MAIN_HAND));

        List<Entity> entities = new ArrayList<>();
        level.getAllEntities().forEach(entities::add);
        ArmorStand root = (ArmorStand) entities.stream().filter(e -> e instanceof ArmorStand).findFirst().orElseThrow();
        Entity zombie = entities.stream().filter(e -> e.getType().toString().equals("minecraft:zombie")).findFirst().orElseThrow();
        assertTrue(root.isInvisible());
        assertSame(root, zombie.getVehicle());
        assertTrue(entities.stream().anyMatch(e -> e instanceof Interaction));
        assertEquals(new Vec3(3, 63.25, 5).toString(), root.position().toString());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
    }
}
