// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface World {
    String getName();

    List<Player> getPlayers();

    List<Entity> getEntities();
}
