// Stand-in for Paper's server: players, bans, recipes and tasks in memory; what
// players see goes to one output, a line each, colour codes removed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.ban.ProfileBanList;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final Consumer<String> out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ProfileBanList banList = new ProfileBanList();
    private final List<Recipe> recipes = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    public Server(Consumer<String> out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.accept(ChatColor.stripColor(line).replace('\n', ' '));
    }

    // ── Joueurs : un UUID par nom, pour de bon ──

    public Player getOfflinePlayer(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, UUID.randomUUID()));
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return new OfflinePlayer(null, id);
    }

    public Player getPlayer(UUID id) {
        OfflinePlayer player = getOfflinePlayer(id);
        return player.isOnline() ? (Player) player : null;
    }

    /**
     * Case-sensitive here, unlike Bukkit's getPlayerExact, which ignores case.
     */
    public Player getPlayerExact(String name) {
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).toList();
    }

    public Set<OfflinePlayer> getBannedPlayers() {
        Set<OfflinePlayer> banned = new LinkedHashSet<>();
        banList.getEntries().forEach(entry -> banned.add(getOfflinePlayer(entry.getBanTarget().getId())));
        return banned;
    }

    public ProfileBanList getBanList(BanList.Type type) {
        return banList;
    }

    /**
     * Returns nothing, where Bukkit returns how many received the message.
     */
    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
