/*
 * Drives ModelSpawner and the model items against the singleplayer server's overworld and its
 * first player. The tests cover binding an egg from a typed command, spawning a model from a bound
 * egg on an entity, in the air or on a block, turning models with the debug stick, and breaking
 * them. All tests share this one player object, so each test puts a fresh egg or stick in the main
 * hand, and the after-each hook resets game mode and sneaking.
 */
package com.syvoto.bdspawneggs.spawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvoto.bdspawneggs.ModItems;
import com.syvoto.bdspawneggs.item.ModelSpawnEggItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModelSpawnerTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final ServerLevel LEVEL = Minecraft.getInstance().getSingleplayerServer().overworld();
    private static final ServerPlayer PLAYER = LEVEL.players().get(0);

    @AfterEach
    void reset() {
        PLAYER.setCreative(false);
        PLAYER.setShiftKeyDown(false);
    }

    /**
     * Starts from a new, unbound egg so a binding from an earlier test never carries over, then
     * reads back whatever stack spawn left in the hand.
     */
    private static ItemStack holdBoundEgg(String command) {
        PLAYER.setItemInHand(HAND, new ItemStack(ModItems.MODEL_EGG));
        ModelSpawner.spawn(PLAYER, HAND, command);
        return PLAYER.getItemInHand(HAND);
    }

    private static List<Entity> entities() {
        List<Entity> entities = new ArrayList<>();
        LEVEL.getAllEntities().forEach(entities::add);
        return entities;
    }

    // Uses a bound egg in the air from the given place and returns what it added: root, entity, passengers, hitbox.
    private static List<Entity> spawnFrom(double x, double y, double z, float yaw, String command) {
        PLAYER.moveTo(x, y, z, yaw, 0f);
        holdBoundEgg(command);
        List<Entity> before = entities();
        PLAYER.getItemInHand(HAND).use(LEVEL, PLAYER, HAND);
        List<Entity> added = entities();
        // Diffing the snapshots taken before and after the use leaves only the new entities. The
        // callers' indexes rely on getAllEntities listing them in the order they were added.
        added.removeAll(before);
        return added;
    }

    @Test
    void typedCommandBindsUnboundEgg() {
        ItemStack egg = holdBoundEgg("Bob summon zombie ~ ~1 ~");
        CompoundTag data = egg.get(DataComponents.CUSTOM_DATA).copyTag();
        // The whole typed line is kept, including the leading name, while the name alone also goes
        // to model_name and to the stack's custom name.
        assertEquals("Bob summon zombie ~ ~1 ~", data.getString("model_command"));
        assertEquals("Bob", data.getString("model_name"));
        assertEquals("Bob", egg.get(DataComponents.CUSTOM_NAME).getString());
        // A line that is not a summon command leaves the fresh egg unbound.
        assertFalse(ModelSpawnEggItem.isBound(holdBoundEgg("give zombie")));
    }

    @Test
    void boundEggUsedOnEntitySpawnsModelBelowIt() {
        // The command carries no coordinates, so the spawn position comes from the clicked pig.
        holdBoundEgg("summon minecraft:zombie");
        Entity target = EntityType.byString("pig").orElseThrow().create(LEVEL);
        target.moveTo(3, 64, 5, 0f, 0f);
        LEVEL.addFreshEntity(target);
        List<Entity> before = entities();

        assertEquals(InteractionResult.SUCCESS, PLAYER.interactOn(target, HAND));

        List<Entity> model = entities();
        model.removeAll(before);
        ArmorStand root = (ArmorStand) model.get(0);
        assertTrue(root.isInvisible());
        // The root sits 0.75 below the pig's feet, 64 - 0.75 = 63.25, with x and z copied from the
        // pig.
        assertEquals("3.00 63.25 5.00", root.position().toString());
        assertEquals("minecraft:zombie", model.get(1).getType().toString());
        assertSame(root, model.get(1).getVehicle());
        // The zombie rides the root, and an Interaction entity comes third as the model's hitbox.
        assertTrue(model.get(2) instanceof Interaction);
        // Outside creative mode the egg is used up.
        assertTrue(PLAYER.getItemInHand(HAND).isEmpty());
    }

    @Test
    void boundEggInAirSpawnsAtCommandCoordinates() {
        List<Entity> model = spawnFrom(100, 64, 0, 0f, "summon zombie ~ ~1 ~ {Passengers:[{id:\"minecraft:pig\"}]}");
        // Relative coordinates ~ ~1 ~ from 100 64 0 put the root at 100 65 0, and the SNBT
        // passenger list makes the pig ride the zombie.
        assertEquals("100.00 65.00 0.00", model.get(0).position().toString());
        assertSame(model.get(0), model.get(1).getVehicle());
        assertEquals("minecraft:pig", model.get(2).getType().toString());
        assertSame(model.get(1), model.get(2).getVehicle());
        assertTrue(PLAYER.getItemInHand(HAND).isEmpty());

        PLAYER.setCreative(true);
        // Facing west (yaw 90), two blocks forward is two blocks towards negative x.
        assertEquals("98.00 64.00 0.00", spawnFrom(100, 64, 0, 90f, "summon zombie ^ ^ ^2").get(0).position().toString());
        // In creative mode the egg stays in the hand.
        assertFalse(PLAYER.getItemInHand(HAND).isEmpty());
    }

    @Test
    void sneakUseOnBlockSpawnsOnTopOfIt() {
        holdBoundEgg("summon zombie");
        PLAYER.setShiftKeyDown(true);
        BlockPos block = new BlockPos(200, 70, 0);
        List<Entity> before = entities();
        PLAYER.getItemInHand(HAND).useOn(new UseOnContext(PLAYER, HAND, block, new Vec3(200.3, 71, 0.6)));
        List<Entity> model = entities();
        model.removeAll(before);
        // Sneaking places the model on the block rather than at the clicked point: a click at
        // 200.3 71 0.6 on block 200 70 0 gives 200.5 71 0.5, the centre of the block's top face.
        assertEquals("200.50 71.00 0.50", model.get(0).position().toString());
    }

    @Test
    void debugStickTurnsModels() {
        // Two models stand about 0.85 apart (0.6 along both x and z), each made of a root, a
        // zombie and a hitbox.
        List<Entity> first = spawnFrom(300.2, 64, 0.2, 0f, "summon zombie");
        List<Entity> second = spawnFrom(300.8, 64, 0.8, 0f, "summon zombie");
        PLAYER.setItemInHand(HAND, new ItemStack(ModItems.DEBUG_STICK));

        // A plain hitbox click turns the clicked model's root and rider by one 22.5-degree step,
        // and the nearby second model as well.
        assertEquals(InteractionResult.SUCCESS, PLAYER.interactOn(first.get(2), HAND));
        assertEquals(22.5f, first.get(0).getYRot());
        assertEquals(22.5f, first.get(1).getYRot());
        assertEquals(22.5f, second.get(0).getYRot());

        PLAYER.setShiftKeyDown(true);
        PLAYER.interactOn(first.get(2), HAND);
        // With sneaking, only the clicked model turns: the first reaches 45 degrees while the
        // second stays at 22.5.
        assertEquals(45f, first.get(0).getYRot());
        assertEquals(22.5f, second.get(0).getYRot());

        // Still sneaking, the block click at 300.9 64 0.9 is about 0.14 from the second model and
        // about 0.99 from the first, so only the second turns, to 45 degrees.
        UseOnContext click = new UseOnContext(PLAYER, HAND, new BlockPos(300, 63, 0), new Vec3(300.9, 64, 0.9));
        assertEquals(InteractionResult.SUCCESS, PLAYER.getItemInHand(HAND).useOn(click));
        assertEquals(45f, second.get(0).getYRot());
        assertEquals(45f, first.get(0).getYRot());
    }

    @Test
    void attackingHitboxBreaksModel() {
        List<Entity> model = spawnFrom(400, 64, 0, 0f, "Bob summon zombie");
        List<Entity> before = entities();
        // In survival mode, attacking the hitbox removes the root, the zombie and the hitbox
        // together.
        PLAYER.attack(model.get(2));
        assertTrue(model.stream().allMatch(Entity::isRemoved));
        List<Entity> dropped = entities();
        dropped.removeAll(before);
        // The first new entity is a dropped item holding a bound egg, so the same model can be
        // placed again.
        assertTrue(ModelSpawnEggItem.isBound(((ItemEntity) dropped.get(0)).getItem()));

        PLAYER.setCreative(true);
        model = spawnFrom(500, 64, 0, 0f, "summon zombie");
        before = entities();
        PLAYER.attack(model.get(2));
        assertTrue(model.get(0).isRemoved());
        // In creative mode the three model entities go and nothing is dropped, so the count falls
        // by exactly 3.
        assertEquals(before.size() - 3, entities().size());
    }
}
