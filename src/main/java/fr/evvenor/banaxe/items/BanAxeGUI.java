/*
 * Builds chest menus of named player heads and opens them for the given player. The ban menu lists
 * the players online; the deban menu lists the server's banned players, then the players with a
 * pending ban in the plug-in's BanManager. Both menus go through createMenu, which sizes the chest
 * to the list and adds one head per player.
 */
package fr.evvenor.banaxe.items;

import fr.evvenor.banaxe.BanAxe;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Opens the head menus of both axes; the listeners recognise each menu by its title.
 */
public final class BanAxeGUI {

    private static final String BAN_TITLE = "&c&lHache de Ban &8- &7Choisir une cible";
    private static final String DEBAN_TITLE = "&a&lHache de Déban &8- &7Choisir un joueur";

    private BanAxeGUI() {
    }

    public static void openBanGUI(Player player) {
        player.openInventory(createMenu(BAN_TITLE, Bukkit.getOnlinePlayers()));
    }

    public static void openDebanGUI(Player player) {
        // Bannis et ciblés, chacun une seule fois
        Map<UUID, OfflinePlayer> targets = new LinkedHashMap<>();
        for (OfflinePlayer banned : Bukkit.getBannedPlayers()) {
            targets.put(banned.getUniqueId(), banned);
        }
        for (UUID targetUUID : JavaPlugin.getPlugin(BanAxe.class).getBanManager().getPendingBans().keySet()) {
            // putIfAbsent keeps the entry of a player who is both banned and pending.
            targets.putIfAbsent(targetUUID, Bukkit.getOfflinePlayer(targetUUID));
        }
        player.openInventory(createMenu(DEBAN_TITLE, targets.values()));
    }

    // ── Outils ──

    private static Inventory createMenu(String title, Collection<? extends OfflinePlayer> players) {
        // Whole rows of 9, from one row to six: 0 players gives 9 slots, 10 gives 18, 60 gives 54,
        // and the heads past the 54th are not placed.
        int size = Math.min(54, Math.max(9, (players.size() + 8) / 9 * 9));
        Inventory menu = Bukkit.createInventory(null, size, ChatColor.translateAlternateColorCodes('&', title));
        for (OfflinePlayer target : players) {
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwningPlayer(target);
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&e" + target.getName()));
            head.setItemMeta(meta);
            menu.addItem(head);
        }
        return menu;
    }
}
