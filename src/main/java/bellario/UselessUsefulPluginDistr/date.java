package bellario.UselessUsefulPluginDistr;

import java.util.Calendar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/**
 * Writes the current local date and time into the "date" objective on SCOREBOARD, which must
 * already exist, and shows it to players.
 */
public class date implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equals("date")) {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, hence month+1 below; March is read as 2 and stored as
			// 3.
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DATE);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);
			int sec = cal.get(Calendar.SECOND);

			Objective ob = UselessUsefulPluginDistr.SCOREBOARD.getObjective("date");
			Score s1 = ob.getScore("year");
			Score s2 = ob.getScore("month");
			Score s3 = ob.getScore("day");
			Score s4 = ob.getScore("hour");
			Score s5 = ob.getScore("min");
			Score s6 = ob.getScore("sec");
			s1.setScore(year);
			s2.setScore(month+1);
			s3.setScore(day);
			s4.setScore(hour);
			s5.setScore(min);
			s6.setScore(sec);
			// Console callers only get the scores updated.
			if (sender instanceof Player) {
				sender.sendMessage("현재 시간: " + ChatColor.GREEN + year + "§r년 " + ChatColor.GREEN + (month + 1)
						+ "§r월 " + ChatColor.GREEN + day + "§r일 " + ChatColor.YELLOW + hour + "§r시 "
						+ ChatColor.YELLOW + min + "§r분 " + ChatColor.YELLOW + sec + "§r초");
			}
		}

		return false;
	}
}
