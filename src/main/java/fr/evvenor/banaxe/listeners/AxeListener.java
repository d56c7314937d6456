/*
 * Lets a player holding the ban axe pick an online target from a head menu, then starts that
 * target's countdown. A right click with the axe opens the menu. A click on a player head checks
 * that the target is online, is not the clicker and has no countdown yet. It then records the
 * pending ban in the ban manager, starts the repeating timer in the timer manager, and finally
 * tells the clicker, the target and the whole server.
 */
package fr.evvenor.banaxe.listeners;

import fr.evvenor.banaxe.BanAxe;
import fr.evvenor.banaxe.items.BanAxeGUI;
import fr.evvenor.banaxe.items.CustomItems;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class AxeListener implements Listener {

    /**
     * Gives access to the shared ban and timer managers, so this listener and the others act on
     * the same pending-ban state.
     */
    private final BanAxe plugin;

    public AxeListener(BanAxe plugin) {
        this.plugin = plugin;
    }

    // ── Clic droit avec la hache ───────────────────────────────────────────────
    @EventHandler
    public void onRightClick(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        // Only right clicks, in the air or on a block, count; left clicks and physical actions
        // pass through untouched.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        if (CustomItems.isBanAxe(item)) {
            // Cancelling stops the axe's normal use, for example acting on the block that the
            // right click hit.
            event.setCancelled(true);
            BanAxeGUI.openBanGUI(player);
        }
    }

    // ── Sélection d'un joueur dans le GUI de ban ──────────────────────────────
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player clicker)) return;

        String title = event.getView().getTitle();
        // The menu is recognised only by its title: both fragments must appear, so other
        // inventories are left alone.
        if (!title.contains("Hache de Ban") || !title.contains("Choisir")) return;

        // Cancelled before any other check, so that no item, decoration or head, can be taken out
        // of the menu.
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType().isAir()) return;
        // Glass panes and the barrier are menu decoration and do nothing when clicked.
        if (clicked.getType().name().contains("GLASS_PANE") || clicked.getType().name().contains("BARRIER")) return;

        if (!(clicked.getItemMeta() instanceof SkullMeta skullMeta)) return;
        OfflinePlayer targetOffline = skullMeta.getOwningPlayer();
        if (targetOffline == null) return;

        // getPlayer returns null when the head's owner has left since the menu was opened, so a
        // countdown can only start on a player who is online now.
        Player target = targetOffline.getPlayer();
        if (target == null || !target.isOnline()) {
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c✘ Ce joueur n'est plus connecté."));
            clicker.closeInventory();
            return;
        }

        if (target.getUniqueId().equals(clicker.getUniqueId())) {
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c✘ Tu ne peux pas te bannir toi-même !"));
            return;
        }

        // Only one countdown per target: a second axe use reports the time left instead of
        // restarting it.
        if (plugin.getBanManager().hasPendingBan(target.getUniqueId())) {
            long remaining = plugin.getBanManager().getRemainingSeconds(target.getUniqueId());
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&6⚠ &e" + target.getName() + " &6a déjà un timer actif ! Temps restant: &e"
                + formatTime(remaining)));
            clicker.closeInventory();
            return;
        }

        // Lancer le timer
        plugin.getBanManager().addPendingBan(target, clicker);
        // The pending ban is stored before the timer starts; startTimer first cancels any older
        // task for the same target.
        plugin.getTimerManager().startTimer(target.getUniqueId(), clicker.getUniqueId());

        clicker.closeInventory();
        clicker.sendMessage(ChatColor.translateAlternateColorCodes('&',
            "&c⚔ &fTu as ciblé &c" + target.getName() + "&f ! Il doit être tué dans &c1 heure &fpour être banni !"));
        target.sendMessage(ChatColor.translateAlternateColorCodes('&',
            "&c&l⚠ ATTENTION ! &c" + clicker.getName() + " &fa lancé une Hache de Ban sur toi ! " +
            "&fSi tu te fais tuer dans &c1 heure&f, tu seras banni !"));
        plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',
            "&c⚔ &e" + clicker.getName() + " &ca ciblé &e" + target.getName() +
            " &cavec une Hache de Ban ! Il a &e1 heure &cpour survivre !"));
    }

    /**
     * Uses only the largest non-zero units, e.g. 3725 gives 1h 2m 5s, 125 gives 2m 5s, and zero or
     * negative input gives 0s.
     */
    private String formatTime(long seconds) {
        if (seconds <= 0) return "0s";
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) return h + "h " + m + "m " + s + "s";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }
}
