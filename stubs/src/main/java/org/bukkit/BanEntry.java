// Stand-in for Paper's API: one entry of a ban list.
package org.bukkit;

public class BanEntry<T> {

    private final T target;
    private final String reason;

    public BanEntry(T target, String reason) {
        this.target = target;
        this.reason = reason;
    }

    public T getBanTarget() {
        return target;
    }

    public String getReason() {
        return reason;
    }
}
