package bellario.UselessUsefulPluginDistr;

import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.JOIN_MSG;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.JOIN_MSG_COUNT;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/** Adds the player to PLAYER_LIST for mentions and picks a join line from 입장메시지.txt. */
public class player_join implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        String name = event.getPlayer().getName();
        UselessUsefulPluginDistr.PLAYER_LIST.add(name);
        event.setJoinMessage(randomLine(JOIN_MSG, JOIN_MSG_COUNT, name));
    }

    /** One of the lines at random, a backtick standing for the name, in the server's join-line yellow. */
    static String randomLine(String[] lines, int count, String name) {
        return ChatColor.YELLOW + lines[(int) (Math.random() * count)].replace("`", name);
    }
}
