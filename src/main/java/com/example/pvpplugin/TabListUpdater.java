package com.example.pvpplugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sets each joining player's tab list name to show their current PvP death count from the shared
 * DeathListener.
 */
public class TabListUpdater implements Listener {
    private final PVPPlugin plugin;
    private final DeathListener deathListener;

    public TabListUpdater(PVPPlugin plugin, DeathListener deathListener) {
        this.plugin = plugin;
        this.deathListener = deathListener;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        updatePlayerName(player); // Update tab list when the player joins
    }

    // Method to show a player's death count next to their name in the tab list
    public void updatePlayerName(Player player) {
        // A player with no recorded deaths shows "[0 PvP Deaths]".
        int deaths = deathListener.getPvpDeathCount(player.getUniqueId());
        String displayName = player.getName() + " [" + deaths + " PvP Deaths]";
        player.setPlayerListName(ChatColor.WHITE + displayName);
    }
}
