// Stand-in for Paper's API: a player connects; a handler may refuse them.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public enum Result { ALLOWED, KICK_BANNED }

    private Result result = Result.ALLOWED;
    private String kickMessage;

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.kickMessage = message;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }
}
