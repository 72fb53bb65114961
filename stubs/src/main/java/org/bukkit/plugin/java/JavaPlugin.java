// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** The server creates the plug-in's main class through its public no-argument constructor. */
public abstract class JavaPlugin implements Plugin {
    @Override
    public final Server getServer() { return Bukkit.getServer(); }

    /** The command of that name in plugin.yml, or null. */
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}
}
