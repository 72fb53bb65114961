/*
 * Removes the quitting player from PLAYER_LIST so mentions stop matching them, and replaces the
 * quit message with a random QUIT_MSG line through player_join.randomLine.
 */
package bellario.UselessUsefulPluginDistr;

import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.QUIT_MSG;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.QUIT_MSG_COUNT;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/** Removes the player from PLAYER_LIST and picks a quit line from 퇴장메시지.txt. */
public class player_leave implements Listener {
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        String name = event.getPlayer().getName();
        UselessUsefulPluginDistr.PLAYER_LIST.remove(name);
        // QUIT_MSG_COUNT bounds the random index, so it must not exceed QUIT_MSG's length.
        event.setQuitMessage(player_join.randomLine(QUIT_MSG, QUIT_MSG_COUNT, name));
    }
}
