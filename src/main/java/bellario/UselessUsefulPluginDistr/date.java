/*
 * Handles the date command by reading the server's local clock and storing each field as a score
 * on the shared objective. It echoes the time only to players; other senders still update the
 * scores silently.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.Calendar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;

/**
 * Writes the current local date and time into DATE_OBJ, the "date" objective that onEnable
 * registers, and shows it to players.
 */
public class date implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equals("date")) {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added for both the score and the message;
			// March reads 2 and is stored as 3.
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);
			// HOUR_OF_DAY gives a 24-hour value, 0–23.
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);
			int sec = cal.get(Calendar.SECOND);

			Objective ob = UselessUsefulPluginDistr.DATE_OBJ;
			ob.getScore("year").setScore(year);
			ob.getScore("month").setScore(month+1);
			ob.getScore("day").setScore(day);
			ob.getScore("hour").setScore(hour);
			ob.getScore("min").setScore(min);
			ob.getScore("sec").setScore(sec);
			if (sender instanceof Player) {
				sender.sendMessage("현재 시간: " + ChatColor.GREEN + year + "§r년 " + ChatColor.GREEN + (month + 1)
						+ "§r월 " + ChatColor.GREEN + day + "§r일 " + ChatColor.YELLOW + hour + "§r시 "
						+ ChatColor.YELLOW + min + "§r분 " + ChatColor.YELLOW + sec + "§r초");
			}
		}

		return false;
	}
}
