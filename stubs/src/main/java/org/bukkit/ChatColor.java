// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    RED, WHITE;

    @Override
    public String toString() { return this == RED ? "\u00a7c" : "\u00a7f"; }
}
