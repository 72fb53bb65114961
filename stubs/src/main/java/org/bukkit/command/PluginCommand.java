// Stand-in for the Minecraft server's Bukkit API: only the members the plug-in calls.
package org.bukkit.command;

import java.util.List;

import org.bukkit.entity.Player;

public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    /** As on a server: an executor that returns false makes the sender see the usage, "/name". */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done) {
            sender.sendMessage("/" + getName());
        }
        return done;
    }

    /** The completer, else an executor that completes; null from either gives online names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter tab = completer != null ? completer : executor instanceof TabCompleter t ? t : null;
        List<String> result = tab == null ? null : tab.onTabComplete(sender, this, alias, args);
        if (result != null) {
            return result;
        }
        String last = args[args.length - 1].toLowerCase();
        return sender.getServer().getOnlinePlayers().stream().map(Player::getName)
                .filter(name -> name.toLowerCase().startsWith(last)).toList();
    }
}
