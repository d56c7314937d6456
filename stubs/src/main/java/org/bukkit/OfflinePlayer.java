// Stand-in for Paper's API: a player known by UUID, online or not.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

    private final String name;
    private final UUID id;

    public OfflinePlayer(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    /**
     * Fixed false here, unlike Bukkit, which reports true while the player is online.
     */
    public boolean isOnline() {
        return false;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(id);
    }

    public PlayerProfile getPlayerProfile() {
        return new PlayerProfile(id);
    }

    public boolean isBanned() {
        return Bukkit.getBanList(BanList.Type.PROFILE).isBanned(getPlayerProfile());
    }
}
