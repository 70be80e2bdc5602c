/*
 * Starts the game once on NeoForge with no config file, then checks startup output, the prompt's
 * refusal of blank input, models that survive reloads, and the rotation step read from the config
 * file. Helpers build a model through the prompt, find an entity's current copy by UUID after a
 * reload, and click a hitbox with the debug stick. The tests share one level, so each helper works
 * from the newest entities or from UUIDs.
 */
package com.syvoto.bdspawneggs;

import static net.minecraft.client.main.Main.act;
import static org.junit.jupiter.api.Assertions.*;

import com.syvoto.bdspawneggs.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeLoaderTest {
    static final Path CONFIG = Path.of("config/bdspawneggs.json");

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    static List<Entity> entities() {
        List<Entity> all = new ArrayList<>();
        Minecraft.getInstance().getSingleplayerServer().overworld().getAllEntities().forEach(all::add);
        return all;
    }

    // Root, zombie and hitbox of a model from an egg bound through the prompt.
    static List<Entity> spawnModel() {
        List.of("give bdspawneggs:model_egg", "use", "type summon zombie", "enter", "use").forEach(Main::act);
        List<Entity> all = entities();
        // Takes the last three entities, so it relies on the new model being listed at the end of
        // getAllEntities.
        return all.subList(all.size() - 3, all.size());
    }

    // The loaded entity with this UUID: after a reload, its copy.
    static Entity now(Entity entity) {
        // A null result means no loaded entity has that UUID, which modelSurvivesReload uses to
        // tell that an entity is gone.
        return entities().stream().filter(e -> e.getUUID().equals(entity.getUUID())).findFirst().orElse(null);
    }

    static void stick(Entity hitbox) {
        act("give bdspawneggs:model_debug_stick");
        // Clicks the hitbox's current copy by its 1-based place in the entity list: index 4 gives
        // "interact 5".
        act("interact " + (entities().indexOf(now(hitbox)) + 1));
    }

    @Test
    void modStarts() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("22.5"));
        assertEquals("Holding bdspawneggs:model_egg", act("give bdspawneggs:model_egg"));
        assertEquals("Holding bdspawneggs:model_debug_stick", act("give bdspawneggs:model_debug_stick"));
        assertEquals(List.of(ModItems.MODEL_EGG, ModItems.DEBUG_STICK), BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation
                .fromNamespaceAndPath("bdspawneggs", "bdspawneggs")).getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void typedCommandBindsEgg() {
        act("give bdspawneggs:model_egg");
        assertTrue(act("use").endsWith("CommandInputScreen"));
        // Typing a single space straight into the screen leaves the command blank.
        Minecraft.getInstance().screen.charTyped(' ', 0);
        assertTrue(act("screen").startsWith("(background)\n[Spawn] (inactive)"));
        // A blank command keeps the Spawn button inactive, so enter leaves the prompt open.
        assertEquals("Screen still open", act("enter"));
        act("type summon zombie");
        assertEquals("Screen closed", act("enter"));
        assertTrue(act("hand").contains("{model_command:\"summon zombie\"}"));
    }

    @Test
    void modelSurvivesReload() {
        List<Entity> model = spawnModel();
        act("reload");
        stick(model.get(2));
        // After a reload, the stick turns the rebuilt root by one default step of 22.5 degrees.
        assertEquals(22.5f, now(model.get(0)).getYRot());
        act("reload");
        now(model.get(0)).remove(Entity.RemovalReason.KILLED);
        act("tick");
        // After the second reload, killing the root's copy and ticking once also removes the
        // copies of the zombie and the hitbox.
        assertNull(now(model.get(1)));
        assertNull(now(model.get(2)));
    }

    @Test
    void configRules() throws Exception {
        // A step of 45 written to the file and then loaded is what the stick applies.
        Files.writeString(CONFIG, "{\"rotationStepDegrees\": 45}");
        ModConfig.load();
        List<Entity> model = spawnModel();
        stick(model.get(2));
        assertEquals(45f, model.get(0).getYRot());
        // Zero, negative and NaN steps, an empty file and broken JSON each fall back to the
        // default of 22.5.
        for (String text : List.of("{\"rotationStepDegrees\": 0}", "{\"rotationStepDegrees\": -5}", "{\"rotationStepDegrees\": NaN}", "", "{")) {
            Files.writeString(CONFIG, text);
            ModConfig.load();
            assertEquals(22.5f, ModConfig.getRotationStep(), text);
        }
        // Deleting the file and loading again returns the default for the tests that follow.
        Files.delete(CONFIG);
        ModConfig.load();
    }
}
