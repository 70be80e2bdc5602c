/*
 * Starts the game once on Fabric after deleting the config file, then checks the startup results.
 * It confirms that default settings are written, that the creative tab lists both items, that
 * using an unbound egg opens the command prompt and typing binds the egg, and that killing a
 * reloaded model's root removes its other entities on the next tick.
 */
package com.syvoto.bdspawneggs;

import static net.minecraft.client.main.Main.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricLoaderTest {
    /**
     * A relative path resolved against the working directory, where the test setup treats config
     * as the game's config folder.
     */
    private static final Path CONFIG = Path.of("config", "bdspawneggs.json");

    @BeforeAll
    static void start() throws Exception {
        // Deleting the file first makes startup write fresh defaults, so the 22.5 check sees the
        // default rotation step and not an earlier run's file.
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    @Test
    void modStarts() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("22.5"));
        // The tab lists both items, each under its registry name.
        assertEquals(List.of("bdspawneggs:model_egg", "bdspawneggs:model_debug_stick"), BuiltInRegistries.CREATIVE_MODE_TAB
                .get(ResourceLocation.fromNamespaceAndPath("bdspawneggs", "bdspawneggs")).getDisplayItems().stream()
                .map(stack -> String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()))).toList());
    }

    @Test
    void typedCommandBindsServerEgg() {
        act("give bdspawneggs:model_egg");
        // Using an unbound egg opens the command prompt instead of spawning anything.
        assertTrue(act("use").endsWith("screen open: CommandInputScreen"));
        act("type summon zombie");
        assertEquals("Screen closed", act("enter"));
        // After the command is entered, the held stack carries it in custom data under
        // model_command.
        assertTrue(act("hand").contains("{model_command:\"summon zombie\"}"));
    }

    @Test
    void reloadedModelIsRebuiltAndDroppedOnceRootDies() {
        // The second use spawns a model from the egg that is now bound, and reload then rebuilds
        // the entities from saved data.
        List.of("give bdspawneggs:model_egg", "use", "type summon zombie", "enter", "use", "reload").forEach(Main::act);
        List<Entity> model = new ArrayList<>();
        Minecraft.getInstance().getSingleplayerServer().overworld().getAllEntities().forEach(model::add);
        // Model entities are picked out by their tag prefix rather than by position, and exactly
        // three remain: root, spawned entity and hitbox.
        model.removeIf(entity -> entity.getTags().stream().noneMatch(tag -> tag.startsWith("examplemod_model_")));
        assertEquals(3, model.size());
        // Only the entity tagged as root is killed; the other two are left for the tick to remove.
        model.stream().filter(entity -> entity.getTags().contains("examplemod_role_root")).findFirst().orElseThrow().remove(Entity.RemovalReason.KILLED);
        act("tick");
        // One tick later, every entity of the model is removed.
        assertTrue(model.stream().allMatch(Entity::isRemoved));
    }
}
