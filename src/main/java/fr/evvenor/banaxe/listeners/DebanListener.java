/*
 * Lets a player holding the unban axe pick a head from a menu to clear that player's countdown and
 * lift their ban. A right click with the axe opens the menu. A click on a head closes it and
 * cancels any pending ban through the ban manager, which also stops the timer. It then tries to
 * pardon the player by name. Unlike in the ban menu, the target may be offline.
 */
package fr.evvenor.banaxe.listeners;

import fr.evvenor.banaxe.BanAxe;
import fr.evvenor.banaxe.items.BanAxeGUI;
import fr.evvenor.banaxe.items.CustomItems;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class DebanListener implements Listener {

    private final BanAxe plugin;

    public DebanListener(BanAxe plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        if (CustomItems.isDebanAxe(item)) {
            event.setCancelled(true);
            // Cancelling keeps the axe's normal right-click use from happening alongside the menu.
            BanAxeGUI.openDebanGUI(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player clicker)) return;

        String title = event.getView().getTitle();
        if (!title.contains("Hache de Déban") || !title.contains("Choisir")) return;

        // Every click in this menu is cancelled so that nothing can be taken out of it.
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType().isAir()) return;
        // Glass panes and the lime wool are menu decoration and are ignored.
        if (clicked.getType().name().contains("GLASS_PANE") || clicked.getType() == Material.LIME_WOOL) return;

        if (!(clicked.getItemMeta() instanceof SkullMeta skullMeta)) return;
        OfflinePlayer targetOffline = skullMeta.getOwningPlayer();
        if (targetOffline == null) return;

        String targetName = targetOffline.getName();
        // A head whose owner has no known name cannot be handled, since unban looks players up by
        // name.
        if (targetName == null) {
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c✘ Impossible de trouver ce joueur."));
            clicker.closeInventory();
            return;
        }

        clicker.closeInventory();

        // Annuler un éventuel timer actif
        if (plugin.getBanManager().hasPendingBan(targetOffline.getUniqueId())) {
            plugin.getBanManager().cancelPendingBan(targetOffline.getUniqueId());
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&a✔ &fTimer de ban annulé pour &a" + targetName + "&f !"));
            // The target is told only if they are online now; the cancellation itself does not
            // depend on it.
            Player targetOnline = targetOffline.getPlayer();
            if (targetOnline != null && targetOnline.isOnline()) {
                targetOnline.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    "&a✔ &f" + clicker.getName() + " &fa annulé le timer de ban sur toi !"));
            }
        }

        // Runs whether or not a countdown existed; false only means the named player is not
        // banned, and the message below covers that case.
        boolean unbanned = plugin.getBanManager().unban(targetName, clicker);

        if (!unbanned) {
            clicker.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&6⚠ &e" + targetName + " &6n'est pas dans la ban list (mais le timer a été annulé si actif)."));
        }
    }
}
