/*
 * Runs one repeating countdown task per targeted player, reminding the target and the banner at
 * set points and ending the pending ban when time runs out. Each task keeps its own count of
 * seconds, read from the same timer-duration setting as the ban manager's end time. Tasks are
 * stored by target UUID so that cancelTimer, called by the ban manager on a ban or a cancelled
 * countdown, can stop the right one.
 */
package fr.evvenor.banaxe.managers;

import fr.evvenor.banaxe.BanAxe;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class TimerManager {

    private final BanAxe plugin;
    // UUID du ciblé -> BukkitTask du timer
    private final Map<UUID, BukkitTask> timerTasks = new HashMap<>();

    public TimerManager(BanAxe plugin) {
        this.plugin = plugin;
    }

    /**
     * Lance un timer pour le joueur ciblé.
     * Si le joueur survit, le timer s'annule et l'attente de ban est levée.
     *
     * @param targetUUID   UUID du joueur ciblé
     * @param bannerUUID   UUID du joueur qui a lancé la hache
     */
    public void startTimer(UUID targetUUID, UUID bannerUUID) {
        // Clears any older task for this target so that no two countdowns run for one player.
        cancelTimer(targetUUID);

        long durationSeconds = plugin.getConfig().getLong("timer-duration", 3600);

        BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            // Counts down by 10 on each run because the task fires every 200 ticks, which at 20
            // ticks per second is 10 seconds.
            long remaining = durationSeconds;

            @Override
            public void run() {
                remaining -= 10;

                Player target = Bukkit.getPlayer(targetUUID);
                Player banner = Bukkit.getPlayer(bannerUUID);

                // Rappels : à 3590s, à chaque multiple de 600s, puis à chaque passage sous 60s
                if (remaining == 3590 || remaining % 600 == 0 || remaining <= 60) {
                    String timeStr = formatTime(remaining);
                    if (target != null && target.isOnline()) {
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&c⚠ &fTu es &ccibl\u00e9 par une hache de ban ! &fIl te reste " +
                            "&c" + timeStr + " &fpour survivre !"));
                    }
                    if (banner != null && banner.isOnline()) {
                        banner.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&e\u2694 &fTimer ban sur &c" + getPlayerName(targetUUID) + " &f: " +
                            "&e" + timeStr + " &frestant."));
                    }
                }

                // A duration that is not a multiple of 10 skips 0 and goes negative, and this
                // check still catches it.
                if (remaining <= 0) {
                    // Le targeté a survécu ! On annule le timer
                    cancelTimer(targetUUID);
                    // Removes the target from both ban-manager maps so that a later death no
                    // longer bans; its inner cancelTimer call finds nothing left to stop.
                    plugin.getBanManager().cancelPendingBan(targetUUID);

                    if (target != null && target.isOnline()) {
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&a\u2714 &fTu as surv\u00e9cu ! Le timer de ban est expir\u00e9."));
                    }
                    if (banner != null && banner.isOnline()) {
                        banner.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&c\u2718 &fLe timer de ban sur &e" + getPlayerName(targetUUID) +
                            " &fa expir\u00e9. Tu n'as pas r\u00e9ussi \u00e0 le tuer !"));
                    }
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
                        "&a\u2694 &e" + getPlayerName(targetUUID) +
                        " &aa surv\u00e9cu au timer de ban !"));
                }
            }
        }, 200L, 200L); // Tick toutes les 10 secondes (200 ticks = 10s)

        // Stored after scheduling; the first run comes only 200 ticks later, so the entry is in
        // place before the task's own expiry removes it.
        timerTasks.put(targetUUID, task);
    }

    /**
     * Annule le timer pour un joueur donné.
     */
    public void cancelTimer(UUID targetUUID) {
        // remove hands back the task, so the map entry goes and the task stops in one step; an
        // unknown UUID does nothing.
        BukkitTask task = timerTasks.remove(targetUUID);
        if (task != null && !task.isCancelled()) {
            task.cancel();
        }
    }

    /**
     * Annule tous les timers.
     */
    public void cancelAll() {
        timerTasks.values().forEach(t -> { if (!t.isCancelled()) t.cancel(); });
        // Cleared after cancelling, so hasTimer reports no timers afterwards.
        timerTasks.clear();
    }

    public boolean hasTimer(UUID targetUUID) {
        return timerTasks.containsKey(targetUUID);
    }

    // ── Outils ────────────────────────────────────────────────────────────────

    private String formatTime(long seconds) {
        // Same formatting as the ban listener: 125 gives 2m 5s, and 0 or less gives 0s.
        if (seconds <= 0) return "0s";
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) return h + "h " + m + "m " + s + "s";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    /**
     * Name for messages: the online name first, then the offline player's stored name, then the
     * UUID text.
     */
    private String getPlayerName(UUID uuid) {
        Player p = Bukkit.getPlayer(uuid);
        if (p != null) return p.getName();
        String name = Bukkit.getOfflinePlayer(uuid).getName();
        return name != null ? name : uuid.toString();
    }
}
