/*
 * Parses a player name and a count, passes the count to the plugin's DeathListener, refreshes that
 * player's list name and replies with the count the listener then reports.
 */
package com.example.pvpplugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setdeaths <player> <count> for an online player.
 */
public class SetDeathsCommand implements CommandExecutor {
    private final PVPPlugin plugin;

    public SetDeathsCommand(PVPPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 2) {
            // Returning false makes the server send the command's usage text instead of a reply.
            return false;
        }

        Player target = plugin.getServer().getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online.");
            return true;
        }

        int count;
        try {
            // Any int parses, including zero and negatives; no range check is made here.
            count = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Count must be a whole number.");
            return true;
        }

        DeathListener deathListener = plugin.getDeathListener();
        deathListener.setDeathCount(target.getUniqueId(), count);
        deathListener.updatePlayerName(target);
        // The count is read back from the listener, so the reply shows the stored value rather
        // than the typed one.
        sender.sendMessage(target.getName() + " now has " + deathListener.getPvpDeathCount(target.getUniqueId()) + " PvP deaths.");
        return true;
    }
}
