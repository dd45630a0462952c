/*
 * Runs the plugin through the test Server by feeding it console lines (join, kill, setdeaths),
 * then checks list names, bans, console replies and the saved config.yml in a temporary folder.
 * Each start builds a new Server that enables the plugin again, so a second start acts as a
 * restart that reads what is left on disk.
 */
package com.example.pvpplugin;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PVPPluginTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;

    private void start(String... lines) throws Exception {
        // Command replies and kick messages are printed to System.out, so they are caught in the
        // buffer.
        System.setOut(new PrintStream(console, true));
        server = new Server(folder.getRoot());
        run(lines);
    }

    private void run(String... lines) throws Exception { for (String line : lines) server.run(line); }

    private Path config() { return folder.getRoot().toPath().resolve("PVPPlugin/config.yml"); }

    private String id(String player) { return server.getPlayer(player).getUniqueId().toString(); }

    private void assertShown(String player, int deaths) {
        assertEquals(ChatColor.WHITE + player + " [" + deaths + " PvP Deaths]", server.getPlayer(player).getPlayerListName());
    }

    @Test
    public void pvpDeathsAreCounted() throws Exception {
        // The last kill has no killer, so only the first death is PvP: 1.
        start("join Steve", "join Alex", "kill Steve Alex", "kill Steve");
        assertShown("Steve", 1);
    }

    @Test
    public void reachingTheThresholdBans() throws Exception {
        start();
        Files.writeString(config(), "ban-threshold: 3\n");
        start("join Steve", "join Alex", "kill Steve Alex", "kill Steve Alex");
        assertShown("Steve", 2);
        // Captured now, because the kick that follows the ban removes Steve and id() would then
        // fail.
        String steve = id("Steve");
        // The third PvP death reaches ban-threshold 3, so Steve is expected to be banned and
        // kicked.
        run("kill Steve Alex");
        assertTrue(Bukkit.getBanList(BanList.Type.NAME).isBanned("Steve"));
        assertNull(server.getPlayer("Steve"));
        server.plugin.onDisable();
        assertFalse(Files.readString(config()).contains(steve));
    }

    @Test
    public void countsLastAndBadEntriesAreSkipped() throws Exception {
        start("join Steve", "join Alex", "kill Steve Alex");
        String alex = id("Alex");
        server.plugin.onDisable();
        start("join Steve");
        assertShown("Steve", 1);
        // A key that is not a UUID and a negative count are both expected to be ignored on load,
        // leaving Alex at 0.
        Files.writeString(config(), "pvp-deaths:\n  not-a-uuid: 3\n  " + alex + ": -1\n");
        start("join Alex");
        assertShown("Alex", 0);
    }

    @Test
    public void setDeathsSavesAndAnswersBadInput() throws Exception {
        start("join Steve", "setdeaths Steve 3");
        assertShown("Steve", 3);
        assertTrue(Files.readString(config()).contains(id("Steve") + ": 3"));
        console.reset();
        run("setdeaths", "setdeaths Nobody 1", "setdeaths Steve x", "setdeaths Steve 0");
        // Bare setdeaths has no arguments, so onCommand returns false and the usage line is
        // printed before the two error replies.
        assertTrue(console.toString().startsWith("/setdeaths <player> <count>\n" + ChatColor.RED + "Player Nobody is not online.\n" + ChatColor.RED + "Count must"));
        assertShown("Steve", 0);
        assertFalse(Files.readString(config()).contains(id("Steve")));
    }
}
