/*
 * Intercepts every player command before it runs. It blocks non-ops from everything except
 * whispers, and blocks some destructive commands even for ops. Whisper, say and me are replaced by
 * plugin-formatted messages built through chat.modifyChat. The branches are checked in order, so
 * the first match decides.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class command_send implements Listener {
	@EventHandler
	public void onPlayerCommandPreprocess(final PlayerCommandPreprocessEvent event) {
		String cmd = event.getMessage();
		// Stripping the namespace makes "/minecraft:stop" meet the same checks as "/stop".
		cmd = cmd.replace("minecraft:", "");
		Player p = event.getPlayer();
		String senderName = p.getName();
		boolean isWhisper = cmd.startsWith("/w ") || cmd.startsWith("/msg ") || cmd.startsWith("/tell ");
		boolean isSay = cmd.startsWith("/say ") || cmd.startsWith("/me ");
		if (!p.isOp() && !isWhisper) {
			p.sendMessage("§c당신은 오피가 없습니다.");
			event.setCancelled(true);
		} else if (cmd.endsWith("kill @e")) {
			event.setCancelled(true);
		} else if (cmd.contains("stop") && !isWhisper) {
			// Removing "stopsound" first keeps it from matching the stop checks, and /function and
			// /chatinput are exempt. "/stop" and "/execute run stop" are cancelled.
			String temp = cmd.replace("stopsound", "");
			if (!temp.startsWith("/function") && !temp.startsWith("/chatinput")) {
				if (temp.startsWith("/stop") || temp.endsWith(" stop") || temp.contains(" stop ")) {
					event.setCancelled(true);
				}
			}
		} else if (cmd.contains("/sch")) {
			// Any /sch command containing "-f" is cancelled too, not only schematic delete forms.
			if (cmd.contains("/schem d") || cmd.contains("/schematic d") ||cmd.contains("-f") ) {
				event.setCancelled(true);
				event.getPlayer().sendMessage("스키마틱 삭제하지 마세요!");
			}
		} else if (isWhisper) {
			// The receiver is the second word of the raw message, and the text is everything from
			// the third word on.
			String receiver = event.getMessage().split(" ")[1];
			String[] fullCmd = cmd.split(" ");
			final String msg = chat.modifyChat(senderName, String.join(" ", Arrays.copyOfRange(fullCmd, 2, fullCmd.length)));
			// For an unknown receiver getPlayer gives null, and the exception leads to the
			// not-found message; the sender's own echo has already been sent by then.
			try {
				p.sendMessage("§7§o" + receiver + "에게 보낸 메시지: " + msg);
				p.getServer().getPlayer(receiver).sendMessage("§7§o" + senderName + "이(가) 보낸 메시지: " + msg);
			} catch (Exception e) {
				p.sendMessage("§c존재하지 않는 플레이어입니다.");
			}
			event.setCancelled(true);
		} else if (isSay) {
			String[] fullCmd = cmd.split(" ");
			final String msg = chat.modifyChat(senderName, String.join(" ", Arrays.copyOfRange(fullCmd, 1, fullCmd.length)));
			// "/say" starts with "/s" but "/me" does not, which picks the bracketed format or the
			// action format.
			if (cmd.startsWith("/s")) {
				p.getServer().getOnlinePlayers().forEach(pl -> pl.sendMessage("[" + senderName + "] " + msg));
			} else {
				p.getServer().getOnlinePlayers().forEach(pl -> pl.sendMessage("* " + senderName + " " + msg));
			}
			event.setCancelled(true);
		}
	}
}
