// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective getObjective(String name);

    /** Throws IllegalArgumentException when the name is taken. */
    Objective registerNewObjective(String name, Criteria criteria, String displayName);
}
