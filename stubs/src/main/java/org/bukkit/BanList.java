// Stand-in for Bukkit's BanList.
package org.bukkit;

import java.util.*;

public class BanList {
    public enum Type { NAME }

    private final Set<String> names = new HashSet<>();

    /**
     * Reason, expiry and source are ignored; Bukkit's bans can expire.
     */
    public void addBan(String target, String reason, Date expires, String source) { names.add(target); }

    public boolean isBanned(String target) { return names.contains(target); }
}
