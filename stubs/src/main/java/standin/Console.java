// Stand-in for the Paper server's console: loads the plug-in from
// plugin.yml, then reads one command a line and prints what players see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

    private final Server server;
    private final PluginManager events;
    private final JavaPlugin plugin;

    public Console(File folder, Consumer<String> out) throws ReflectiveOperationException {
        server = new Server(out);
        events = server.getPluginManager();
        plugin = JavaPlugin.load(server, new File(folder, "plugins"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Console console = new Console(new File(args.length > 0 ? args[0] : "run"), out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (console.execute(line == null ? "stop" : line));
    }

    // False once the server has stopped.
    public boolean execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> join(server.getOfflinePlayer(words[1]));
                case "quit" -> {
                    Player player = online(words);
                    // No PlayerQuitEvent is called here, though Paper calls one when a player
                    // leaves.
                    player.quit();
                    player.sendMessage("left");
                }
                case "give" -> online(words).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2])));
                case "craft" -> craft(online(words), words);
                case "use" -> events.callEvent(new PlayerInteractEvent(online(words),
                    words.length > 2 ? Action.valueOf(words[2]) : Action.RIGHT_CLICK_AIR));
                case "click" -> click(online(words), Integer.parseInt(words[2]));
                case "kill" -> events.callEvent(new PlayerDeathEvent(online(words)));
                case "tick" -> {
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) server.getScheduler().tick();
                }
                case "stop" -> {
                    plugin.onDisable();
                    return false;
                }
                case "" -> { }
                default -> throw new IllegalArgumentException("unknown command " + words[0]);
            }
        } catch (RuntimeException e) {
            server.print("error: " + e.getMessage());
        }
        return true;
    }

    private Player online(String[] words) {
        Player player = server.getPlayerExact(words[1]);
        if (player == null) throw new IllegalArgumentException(words[1] + " is not online");
        return player;
    }

    private void join(Player player) {
        if (player.isOnline()) throw new IllegalArgumentException(player.getName() + " is already online");
        PlayerLoginEvent login = events.callEvent(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            player.sendMessage("refused " + login.getResult() + ": " + login.getKickMessage());
            return;
        }
        // No PlayerJoinEvent follows the login here, unlike Paper, which calls it once the player
        // is in.
        player.setOnline(true);
        player.sendMessage("joined");
    }

    private void craft(Player player, String[] words) {
        if (words.length != 11) throw new IllegalArgumentException("craft takes NAME and 9 materials");
        Material[] grid = Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new);
        for (Recipe recipe : server.getRecipes()) {
            if (recipe instanceof ShapedRecipe shaped && shaped.matches(grid)) {
                CraftingInventory inventory = new CraftingInventory();
                inventory.setResult(shaped.getResult());
                events.callEvent(new PrepareItemCraftEvent(inventory, shaped));
                // Paper puts the result in the grid's result slot and hands it over only when it
                // is taken, through CraftItemEvent, but here it goes straight to the main hand.
                player.getInventory().setItemInMainHand(inventory.getResult());
                return;
            }
        }
        // With no match, Paper still calls PrepareItemCraftEvent with a null recipe, while here no
        // event is called and an error is printed.
        throw new IllegalArgumentException("no recipe matches");
    }

    private void click(Player player, int slot) {
        Inventory menu = player.getOpenInventory();
        if (menu == null) throw new IllegalArgumentException(player.getName() + " has no menu open");
        ItemStack item = menu.getItem(slot);
        if (!events.callEvent(new InventoryClickEvent(menu, player, item)).isCancelled() && item != null) {
            menu.setItem(slot, null);
            player.getInventory().setItemInMainHand(item);
        }
    }
}
