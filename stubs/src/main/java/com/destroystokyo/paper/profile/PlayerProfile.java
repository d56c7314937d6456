// Stand-in for Paper's API: a player's profile, known by its UUID.
package com.destroystokyo.paper.profile;

import java.util.UUID;

public class PlayerProfile {

    private final UUID id;

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
