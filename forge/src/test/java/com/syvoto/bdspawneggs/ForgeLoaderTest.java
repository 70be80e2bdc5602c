/*
 * Starts the game once on Forge with no config file, then checks what startup wrote, the creative
 * tab's contents, egg binding through the command prompt, and when a killed model's remaining
 * entities are removed.
 */
package com.syvoto.bdspawneggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ForgeLoaderTest {
    /**
     * Read when the class initializes, before start runs. Later steps inspect this same level
     * object.
     */
    private static final ServerLevel LEVEL = Minecraft.getInstance().getSingleplayerServer().overworld();

    @BeforeAll
    static void start() throws Exception {
        // Removing the file makes startup write the defaults that the 22.5 check expects.
        Files.deleteIfExists(Path.of("config/bdspawneggs.json"));
        Main.start();
    }

    @Test
    void modStartsWithConfigItemsAndTab() throws Exception {
        assertTrue(Files.readString(Path.of("config/bdspawneggs.json")).contains("22.5"));
        List<Item> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("bdspawneggs")).getDisplayItems().stream().map(ItemStack::getItem).toList();
        // The tab must list exactly these two items, with the egg before the stick.
        assertEquals(List.of(BuiltInRegistries.ITEM.get(id("model_egg")), BuiltInRegistries.ITEM.get(id("model_debug_stick"))), tab);
    }

    @Test
    void typedCommandBindsServerEgg() {
        Main.act("give bdspawneggs:model_egg");
        assertTrue(Main.act("use").endsWith("screen open: CommandInputScreen"));
        Main.act("type summon zombie");
        Main.act("enter");
        // The first player's main hand holds the stack that the prompt bound.
        ItemStack egg = LEVEL.players().get(0).getItemInHand(InteractionHand.MAIN_HAND);
        assertEquals("summon zombie", egg.get(DataComponents.CUSTOM_DATA).copyTag().getString("model_command"));
    }

    @Test
    void reloadedModelIsRebuiltAndDroppedAtTickEndOnceRootIsKilled() {
        // Give, then use to open the prompt, type and enter to bind, use to spawn, and reload to
        // rebuild the model from saved data.
        for (String action : List.of("give bdspawneggs:model_egg", "use", "type summon zombie", "enter", "use", "reload")) {
            Main.act(action);
        }
        // Kills every armor stand, which covers the model's root.
        for (Entity entity : LEVEL.getAllEntities()) {
            if (entity instanceof ArmorStand) {
                entity.remove(Entity.RemovalReason.KILLED);
            }
        }
        // A tick start posted by hand leaves the zombie and hitbox in place: 3 model entities
        // minus the killed root leaves 2, so cleanup does not run at tick start.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertTrue(Main.act("entities").startsWith("2 entities"));
        Main.act("tick");
        // A full tick then removes both remaining entities, leaving 0.
        assertTrue(Main.act("entities").startsWith("0 entities"));
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("bdspawneggs", path);
    }
}
