// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }

    /** Unlike a real server, the stand-in may set a new server after a stop. */
    public static void setServer(Server newServer) { server = newServer; }

    public static Logger getLogger() { return server.getLogger(); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
