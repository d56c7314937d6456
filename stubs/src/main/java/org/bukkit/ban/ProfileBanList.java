// Stand-in for Paper's API: the server's profile ban list, in memory.
package org.bukkit.ban;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.BanEntry;

public class ProfileBanList {

    private final Map<UUID, BanEntry<PlayerProfile>> entries = new LinkedHashMap<>();

    // Only permanent bans are made here: the expiry and the source are not kept.
    public BanEntry<PlayerProfile> addBan(PlayerProfile target, String reason, Date expires, String source) {
        BanEntry<PlayerProfile> entry = new BanEntry<>(target, reason);
        entries.put(target.getId(), entry);
        return entry;
    }

    public BanEntry<PlayerProfile> getBanEntry(PlayerProfile target) {
        return entries.get(target.getId());
    }

    public boolean isBanned(PlayerProfile target) {
        return entries.containsKey(target.getId());
    }

    public void pardon(PlayerProfile target) {
        entries.remove(target.getId());
    }

    public Set<BanEntry<PlayerProfile>> getEntries() {
        return new LinkedHashSet<>(entries.values());
    }
}
