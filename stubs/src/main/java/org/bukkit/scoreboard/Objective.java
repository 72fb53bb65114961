// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.scoreboard;

public interface Objective {
    Score getScore(String entry);
}
