// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

public class Player {
    private final String name;
    private final Map<String, Player> online;
    private Player killer;
    private String playerListName;

    public Player(String name, Map<String, Player> online) {
        this.name = name;
        this.online = online;
        online.put(name, this);
    }

    public String getName() { return name; }

    /**
     * Always the offline-mode UUID derived from the name; a Bukkit server in online mode uses
     * account UUIDs instead.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public void kickPlayer(String message) {
        System.out.println(name + " was kicked: " + message);
        online.remove(name);
    }

    public String getPlayerListName() { return playerListName; }

    public void setPlayerListName(String name) { System.out.println(this.name + " is listed as " + (playerListName = name)); }
}
