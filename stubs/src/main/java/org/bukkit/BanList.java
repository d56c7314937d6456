// Stand-in for Paper's API: the kinds of ban list; the profile one is ProfileBanList.
package org.bukkit;

public class BanList {

    public enum Type { PROFILE }
}
