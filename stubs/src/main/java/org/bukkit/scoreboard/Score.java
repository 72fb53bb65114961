// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.scoreboard;

public interface Score {
    /** 0 for an entry that has no score yet. */
    int getScore();

    void setScore(int score);
}
