// Stand-in for the game's start: loads the mod through the loader stand-in found by its metadata, then plays a player's actions from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

public class Main {
    private static final String USAGE = "usage: give <item id> | creative | survival | sneak on|off | use | useon X Y Z"
            + " | interact N | attack N | type TEXT | enter | click | screen | tick [N] | reload | entities | hand | quit";
    private static final Map<String, String> LOADERS = Map.of(
            "META-INF/neoforge.mods.toml", "net.neoforged.fml.ModLoader",
            "META-INF/mods.toml", "net.minecraftforge.fml.ModLoader",
            "fabric.mod.json", "net.fabricmc.loader.impl.FabricLoaderImpl");
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static boolean started;

    /**
     * Minecraft's Main.main parses launch options and opens the game window, while this one loads
     * the mod once and answers text commands from standard input until input ends or a line reads
     * quit.
     */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Game started. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.println("> " + line + "\n" + act(line.trim()));
        }
    }

    // The mod loads once per game, however many tests ask for it.
    public static void start() throws ReflectiveOperationException {
        if (started) {
            return;
        }
        started = true;
        for (Map.Entry<String, String> loader : LOADERS.entrySet()) {
            if (Main.class.getClassLoader().getResource(loader.getKey()) != null) {
                Class.forName(loader.getValue()).getMethod("load").invoke(null);
                return;
            }
        }
        throw new IllegalStateException("No mod metadata on the class path");
    }

    public static String act(String line) {
        Minecraft mc = Minecraft.getInstance();
        ServerLevel level = mc.getSingleplayerServer().overworld();
        ServerPlayer server = level.players().get(0);
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "give": {
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(arg.split(":")[0], arg.split(":")[1]));
                    if (item == null) {
                        return "No item " + arg;
                    }
                    mc.player.setItemInHand(HAND, new ItemStack(item));
                    return "Holding " + arg;
                }
                case "creative":
                case "survival":
                    mc.player.setCreative(words[0].equals("creative"));
                    server.setCreative(words[0].equals("creative"));
                    return "Game mode " + words[0];
                case "sneak":
                    if (!arg.matches("on|off")) {
                        return USAGE;
                    }
                    mc.player.setShiftKeyDown(arg.equals("on"));
                    server.setShiftKeyDown(arg.equals("on"));
                    return "Sneaking " + arg;
                case "use": {
                    if (mc.player.getItemInHand(HAND).isEmpty()) {
                        return "Nothing in hand";
                    }
                    InteractionResult client = mc.player.getItemInHand(HAND).use(mc.level, mc.player, HAND).getResult();
                    return "Used: client " + client + ", server " + server.getItemInHand(HAND).use(level, server, HAND).getResult() + opened(mc);
                }
                case "useon": {
                    String[] xyz = arg.split(" ");
                    BlockPos pos = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
                    Vec3 top = Vec3.atBottomCenterOf(pos.above());
                    if (mc.player.getItemInHand(HAND).isEmpty()) {
                        return "Nothing in hand";
                    }
                    InteractionResult onClient = mc.player.getItemInHand(HAND).useOn(new UseOnContext(mc.player, HAND, pos, top));
                    InteractionResult onServer = server.getItemInHand(HAND).useOn(new UseOnContext(server, HAND, pos, top));
                    String out = "Used on block: client " + onClient + ", server " + onServer + opened(mc);
                    return onClient == InteractionResult.PASS ? out + "\n" + act("use") : out;
                }
                case "interact": {
                    Entity target = entity(level, arg);
                    InteractionResult client = mc.player.interactOn(target, HAND);
                    return "Interacted: client " + client + ", server " + server.interactOn(target, HAND) + opened(mc);
                }
                case "attack": {
                    Entity target = entity(level, arg);
                    mc.player.attack(target);
                    server.attack(target);
                    return "Attacked #" + arg;
                }
                case "type":
                    arg.chars().forEach(c -> screen(mc).charTyped((char) c, 0));
                    return "Typed " + arg;
                case "enter":
                    screen(mc).keyPressed(257, 0, 0);
                    return mc.screen == null ? "Screen closed" : "Screen still open";
                case "click":
                    for (AbstractWidget widget : screen(mc).children()) {
                        if (widget instanceof Button) {
                            screen(mc).mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
                        }
                    }
                    return mc.screen == null ? "Screen closed" : "Screen still open";
                case "screen": {
                    GuiGraphics graphics = new GuiGraphics();
                    screen(mc).render(graphics, 0, 0, 0f);
                    return String.join("\n", graphics.lines);
                }
                case "tick": {
                    int ticks = arg.isEmpty() ? 1 : Integer.parseInt(arg);
                    for (int i = 0; i < ticks; i++) {
                        mc.getSingleplayerServer().tickServer();
                    }
                    return "Ticked " + ticks;
                }
                case "reload":
                    level.reloadChunks();
                    return "Chunks reloaded";
                case "entities": {
                    List<Entity> entities = entities(level);
                    StringBuilder out = new StringBuilder(entities.size() + " entities");
                    for (Entity e : entities) {
                        out.append(String.format("%n#%d %s at %s yaw %.1f tags %s", entities.indexOf(e) + 1, e.getType(), e.position(), e.getYRot(), e.getTags()));
                        out.append(e.getVehicle() == null ? "" : " rides #" + (entities.indexOf(e.getVehicle()) + 1));
                    }
                    return out.toString();
                }
                case "hand": {
                    ItemStack stack = mc.player.getItemInHand(HAND);
                    return stack.isEmpty() ? "Empty hand" : BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount()
                            + " data " + stack.get(DataComponents.CUSTOM_DATA) + " name " + stack.get(DataComponents.CUSTOM_NAME);
                }
                default:
                    return USAGE;
            }
        } catch (IllegalStateException e) {
            return e.getMessage();
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return USAGE;
        }
    }

    private static String opened(Minecraft mc) {
        return mc.screen == null ? "" : "; screen open: " + mc.screen.getClass().getSimpleName();
    }

    private static Screen screen(Minecraft mc) {
        if (mc.screen == null) {
            throw new IllegalStateException("No screen open");
        }
        return mc.screen;
    }

    private static List<Entity> entities(ServerLevel level) {
        List<Entity> entities = new ArrayList<>();
        level.getAllEntities().forEach(entities::add);
        return entities;
    }

    private static Entity entity(ServerLevel level, String number) {
        return entities(level).get(Integer.parseInt(number) - 1);
    }
}
