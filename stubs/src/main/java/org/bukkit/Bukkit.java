// Stand-in for Bukkit's static entry point.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static BanList getBanList(BanList.Type type) { return server.banList; }

    public static void broadcastMessage(String message) { System.out.println(message); }
}
