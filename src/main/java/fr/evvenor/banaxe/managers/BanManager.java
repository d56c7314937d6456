/*
 * Holds the pending-ban state and carries out bans and unbans. Two maps keyed by the target's UUID
 * store who launched the axe and when the countdown ends. addPendingBan fills both maps, while
 * executeBan and cancelPendingBan empty both and stop the matching timer through the timer
 * manager. executeBan adds a permanent profile ban to the server's ban list and kicks the target;
 * unban pardons a player by name.
 */
package fr.evvenor.banaxe.managers;

import fr.evvenor.banaxe.BanAxe;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.ban.ProfileBanList;
import org.bukkit.entity.Player;

public class BanManager {

    private final BanAxe plugin;

    // UUID du joueur ciblé -> UUID du joueur qui a lancé la hache
    private final Map<UUID, UUID> pendingBans = new HashMap<>();
    // UUID du joueur ciblé -> timestamp (millis) de fin du timer
    private final Map<UUID, Long> banExpiry = new HashMap<>();

    public BanManager(BanAxe plugin) {
        this.plugin = plugin;
    }

    // ── Timer ──────────────────────────────────────────────────────────────────

    /**
     * Ajoute un joueur en attente de ban.
     */
    public void addPendingBan(Player target, Player banner) {
        // The duration comes from the timer-duration setting in seconds, 3600 by default, giving
        // an end time of now plus 3,600,000 ms; a second call for the same target overwrites both
        // entries.
        long duration = plugin.getConfig().getLong("timer-duration", 3600);
        pendingBans.put(target.getUniqueId(), banner.getUniqueId());
        banExpiry.put(target.getUniqueId(), System.currentTimeMillis() + duration * 1000L);
    }

    public boolean hasPendingBan(UUID targetUUID) {
        // A target counts as pending only while it has a banner entry; banExpiry is used only to
        // show the time left.
        return pendingBans.containsKey(targetUUID);
    }

    public UUID getBanner(UUID targetUUID) {
        return pendingBans.get(targetUUID);
    }

    public long getRemainingSeconds(UUID targetUUID) {
        if (!banExpiry.containsKey(targetUUID)) return 0;
        // Integer division truncates, e.g. 59,999 ms left shows as 59 s, and a deadline already
        // passed is clamped to 0.
        long remaining = (banExpiry.get(targetUUID) - System.currentTimeMillis()) / 1000L;
        return Math.max(0, remaining);
    }

    // ── Ban ────────────────────────────────────────────────────────────────────

    /**
     * Exécuter le ban : le joueur est kick et ajouté à la ban list.
     */
    public void executeBan(Player target) {
        UUID targetUUID = target.getUniqueId();

        // Returns quietly when no countdown exists, so a repeated call for the same player does
        // nothing.
        if (!pendingBans.containsKey(targetUUID)) return;

        UUID bannerUUID = pendingBans.get(targetUUID);
        String bannerName = getBannerName(bannerUUID);
        String targetName = target.getName();

        // Annuler le timer
        plugin.getTimerManager().cancelTimer(targetUUID);

        // Supprimer des maps
        pendingBans.remove(targetUUID);
        // Both entries are cleared before the ban is written, so later events for this player find
        // no pending ban.
        banExpiry.remove(targetUUID);

        // Message de kick
        String kickMsg = plugin.getConfig().getString("ban-kick-message",
            "&cTu as ete banni.\n&eBanni par: &f{BANNER}")
            .replace("{BANNER}", bannerName)
            .replace("{BANNED}", targetName);
        kickMsg = ChatColor.translateAlternateColorCodes('&', kickMsg);

        // Ban via PlayerProfile
        ProfileBanList profileBanList = Bukkit.getBanList(BanList.Type.PROFILE);
        // A null expiry date makes the ban permanent; the kick message doubles as the ban reason
        // that onPlayerLogin shows later, and the banner's name is recorded as the source.
        profileBanList.addBan(target.getPlayerProfile(), kickMsg, (Date) null, bannerName);

        // Kick
        final String finalKickMsg = kickMsg;
        // The kick runs as a scheduled task on a later server tick rather than inside the death
        // event that led here; the online check covers a player who left in between.
        Bukkit.getScheduler().runTask(plugin, () -> {
            if (target.isOnline()) target.kickPlayer(finalKickMsg);
        });

        // Message global
        String chatMsg = plugin.getConfig().getString("ban-message",
            "&c Axe &e{BANNED} &ca ete banni par &e{BANNER}&c !")
            .replace("{BANNER}", bannerName)
            .replace("{BANNED}", targetName);
        chatMsg = ChatColor.translateAlternateColorCodes('&', chatMsg);

        final String finalChatMsg = chatMsg;
        // The broadcast is scheduled the same way, so it follows the kick task in order.
        Bukkit.getScheduler().runTask(plugin, () -> Bukkit.broadcastMessage(finalChatMsg));

        plugin.getLogger().info("[BanAxe] " + targetName + " a ete banni par " + bannerName);
    }

    // ── Déban ──────────────────────────────────────────────────────────────────

    /**
     * Annuler le ban/timer d'un joueur.
     */
    public void cancelPendingBan(UUID targetUUID) {
        plugin.getTimerManager().cancelTimer(targetUUID);
        pendingBans.remove(targetUUID);
        banExpiry.remove(targetUUID);
    }

    /**
     * Débannir un joueur par son nom.
     * @return true si le joueur était banni, false sinon.
     */
    public boolean unban(String playerName, Player unbanner) {
        OfflinePlayer op = Bukkit.getOfflinePlayer(playerName);

        // Returns false with no broadcast when the named player is not on the ban list.
        if (!op.isBanned()) return false;

        ProfileBanList profileBanList = Bukkit.getBanList(BanList.Type.PROFILE);
        profileBanList.pardon(op.getPlayerProfile());

        String msg = ChatColor.translateAlternateColorCodes('&',
            "&a &e" + playerName + " &aa ete debanni par &e" + unbanner.getName() + "&a !");
        Bukkit.broadcastMessage(msg);
        return true;
    }

    public Map<UUID, UUID> getPendingBans() {
        // A read-only view of the live map, so callers see later changes but cannot edit it.
        return Collections.unmodifiableMap(pendingBans);
    }

    // ── Aide ───────────────────────────────────────────────────────────────────

    private String getBannerName(UUID uuid) {
        // Prefers the online name, then the offline player's stored name, and falls back to the
        // UUID text when the server knows no name.
        Player online = Bukkit.getPlayer(uuid);
        if (online != null) return online.getName();
        String name = Bukkit.getOfflinePlayer(uuid).getName();
        return name != null ? name : uuid.toString();
    }
}
