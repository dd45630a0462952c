/*
 * Counts how many times each player has been killed by another player, keeps the counts in memory
 * by UUID, and stores them under the pvp-deaths section of the plugin config. The constructor
 * reads the ban threshold and loads the stored counts. Each PvP death adds one to the victim's
 * count and refreshes their tab list name. When the count reaches the threshold, the player is
 * banned by name, kicked and announced, and their entry is dropped. setDeathCount writes to the
 * config right away; death updates are saved only when saveData runs, as PVPPlugin.onDisable does.
 */
package com.example.pvpplugin;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {
    private final PVPPlugin plugin;
    /**
     * Holds only positive counts when filled by loadData or setDeathCount; an absent key reads as
     * zero.
     */
    private final Map<UUID, Integer> pvpDeathCount;
    /**
     * Read once at construction, so edits to the config take effect only when a new listener is
     * built; with the default of 2, the second PvP death bans.
     */
    private final int banThreshold;
    private static final String CONFIG_PATH = "pvp-deaths";

    public DeathListener(PVPPlugin plugin) {
        this.pvpDeathCount = new HashMap<>();
        this.plugin = plugin;

        // Load the ban threshold from config.yml
        this.banThreshold = plugin.getConfig().getInt("ban-threshold", 2); // Default to 2 if not set

        // Load existing death counts
        loadData();
    }

    public void saveData() {
        if (plugin == null) {
            return;
        }

        FileConfiguration config = plugin.getConfig();
        // Drop stale entries so removed counts are not restored on reload
        config.set(CONFIG_PATH, null);
        for (Map.Entry<UUID, Integer> entry : pvpDeathCount.entrySet()) {
            // Each entry becomes a key such as pvp-deaths.<uuid>, which is the form loadData
            // parses back.
            config.set(CONFIG_PATH + "." + entry.getKey().toString(), entry.getValue());
        }
        plugin.saveConfig();
    }

    // Method to update a player's death count
    public void setDeathCount(UUID playerUUID, int count) {
        // Zero or negative removes the entry, so setting -3 leaves getPvpDeathCount returning 0.
        if (count <= 0) {
            pvpDeathCount.remove(playerUUID);  // Remove from map if 0
        } else {
            pvpDeathCount.put(playerUUID, count); // Update count
        }
        saveData();  // Persist change
    }

    private void loadData() {
        FileConfiguration config = plugin.getConfig();
        // A missing section, or one stored as a plain value, leaves the map empty.
        if (!config.isConfigurationSection(CONFIG_PATH)) {
            return;
        }

        ConfigurationSection section = config.getConfigurationSection(CONFIG_PATH);
        if (section == null) {
            return;
        }

        for (String key : section.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                int count = section.getInt(key, 0);
                // getInt falls back to 0 for non-numeric values, and such entries are skipped with
                // the non-positive ones.
                if (count > 0) {
                    pvpDeathCount.put(uuid, count);
                }
            } catch (IllegalArgumentException ignored) {
                // Invalid UUID format - skip
            }
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        // getKiller is null unless a player caused the death, so other deaths are not counted.
        if (killer != null && killer instanceof Player) {
            UUID victimUUID = victim.getUniqueId();
            // A victim with one stored death reaches 2 here.
            int currentDeaths = pvpDeathCount.getOrDefault(victimUUID, 0) + 1;
            pvpDeathCount.put(victimUUID, currentDeaths);

            // Update the victim's tab list name
            updatePlayerName(victim);

            // Check for ban threshold
            if (currentDeaths >= banThreshold) {
                // A null expiry makes the name ban permanent; the kick and broadcast follow it.
                BanList banList = Bukkit.getBanList(BanList.Type.NAME);
                Date expires = null; // Permanent ban
                banList.addBan(victim.getName(), "has been banned for reaching the PvP death limit.", expires, "PVPPlugin");

                victim.kickPlayer(ChatColor.RED + "You have been banned for dying " + banThreshold + " times in PvP!");
                Bukkit.broadcastMessage(ChatColor.RED + victim.getName() + " has been banned for reaching the PvP death limit!");

                // After an unban the player starts again from zero, because the count is removed
                // here.
                pvpDeathCount.remove(victimUUID); // Clean up data
            }
        }
    }

    public int getPvpDeathCount(UUID playerUUID) {
        return pvpDeathCount.getOrDefault(playerUUID, 0);
    }

    // Helper to update the player's tab list name with their death count
    public void updatePlayerName(Player player) {
        // Builds the same label as TabListUpdater.updatePlayerName, so both show the same text.
        int deaths = getPvpDeathCount(player.getUniqueId());
        String displayName = player.getName() + " [" + deaths + " PvP Deaths]";
        player.setPlayerListName(ChatColor.WHITE + displayName);
    }
}
