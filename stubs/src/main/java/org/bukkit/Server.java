// Stand-in for a Bukkit server, run from the console.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final BanList banList = new BanList();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    public final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description, pluginsFolder);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Exact, case-sensitive lookup here; Bukkit's getPlayer also matches a name prefix, ignoring
     * case.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        if (words[0].equals("join") && !banList.isBanned(words[1])) {
            pluginManager.callEvent(new PlayerJoinEvent(new Player(words[1], players)));
        } else if (words[0].equals("kill") && players.containsKey(words[1])) {
            players.get(words[1]).setKiller(words.length > 2 ? players.get(words[2]) : null);
            pluginManager.callEvent(new PlayerDeathEvent(players.get(words[1])));
        } else if (plugin.getCommand(words[0]) != null) {
            plugin.getCommand(words[0]).execute(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Cannot " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop"); ) server.run(line);
        server.plugin.onDisable();
    }
}
