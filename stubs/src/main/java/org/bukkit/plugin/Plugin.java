// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    void onEnable();

    void onDisable();
}
