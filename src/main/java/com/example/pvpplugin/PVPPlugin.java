package com.example.pvpplugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PVPPlugin extends JavaPlugin {
    private DeathListener deathListener;

    /**
     * saveDefaultConfig must run before DeathListener is built, because its constructor reads
     * ban-threshold and the saved counts.
     */
    @Override
    public void onEnable() {
        getLogger().info("PVPPlugin has been enabled!");

        // Ensure config.yml is generated
        saveDefaultConfig();

        // Initialize the combined DeathListener
        deathListener = new DeathListener(this);

        // Register the DeathListener for both death tracking and tab list updates
        getServer().getPluginManager().registerEvents(deathListener, this);

        // Shares the same DeathListener instance, so names set on join show the counts this
        // listener holds.
        TabListUpdater tabListUpdater = new TabListUpdater(this, deathListener);
        getServer().getPluginManager().registerEvents(tabListUpdater, this);

        // Register the /setdeaths command
        if (getCommand("setdeaths") != null) {
            getCommand("setdeaths").setExecutor(new SetDeathsCommand(this));
        }
    }

    @Override
    public void onDisable() {
        // Null if onEnable stopped before the listener was created.
        if (deathListener != null) {
            deathListener.saveData();
        }
        getLogger().info("PVPPlugin has been disabled!");
    }

    // Getter to access the DeathListener instance
    public DeathListener getDeathListener() {
        return deathListener;
    }
}
