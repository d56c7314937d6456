/*
 * Connects server events to the ban state. A death of a player under countdown triggers the ban,
 * and banned players are turned away at login. Leaving the server only logs the time left, so the
 * pending ban and its timer carry on while the player is offline.
 */
package fr.evvenor.banaxe.listeners;

import com.destroystokyo.paper.profile.PlayerProfile;

import fr.evvenor.banaxe.BanAxe;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.ban.ProfileBanList;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private final BanAxe plugin;

    public PlayerListener(BanAxe plugin) {
        this.plugin = plugin;
    }

    /**
     * Quand un joueur meurt, on vérifie s'il est en attente de ban.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        // Any death counts, whatever killed the player, since no killer is checked here.
        if (!plugin.getBanManager().hasPendingBan(victim.getUniqueId())) return;
        plugin.getBanManager().executeBan(victim);
    }

    /**
     * Bloquer la connexion des joueurs bannis.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        if (player.isBanned()) {
            ProfileBanList banList = plugin.getServer().getBanList(BanList.Type.PROFILE);
            // The entry's reason is the kick message that executeBan stored, so the login screen
            // repeats it; a default text is used when no entry or reason is found.
            BanEntry<PlayerProfile> entry = banList.getBanEntry(player.getPlayerProfile());
            String reason = (entry != null && entry.getReason() != null)
                ? entry.getReason()
                : ChatColor.translateAlternateColorCodes('&', "&cTu es banni de ce serveur.");
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, reason);
        }
    }

    /**
     * Quand un joueur quitte, si il avait un timer en attente, il est maintenu en liste.
     * Le timer continue à tourner même hors-ligne.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The maps are keyed by UUID and nothing is removed here, so a player who comes back
        // before the countdown ends is still targeted.
        if (plugin.getBanManager().hasPendingBan(player.getUniqueId())) {
            long remaining = plugin.getBanManager().getRemainingSeconds(player.getUniqueId());
            plugin.getLogger().info("[BanAxe] " + player.getName() + " deconnecte avec timer actif (" + remaining + "s restant).");
        }
    }
}
