package bellario.UselessUsefulPluginDistr;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** /xp_calc [레벨1] [레벨2]: the experience from level 1 to level 2, and the quartz ores to mine for it. */
public class xp_calc implements CommandExecutor {
    /** Experience points that one nether quartz ore drops on average. */
    private static final double QUARTZ_XP = 3.5;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            int from = Integer.parseInt(args[0]);
            int to = Integer.parseInt(args[1]);
            long xp = totalXp(to) - totalXp(from);
            long ores = (long) Math.ceil(xp / QUARTZ_XP);
            sender.sendMessage(from + "레벨에서 " + to + "레벨까지 필요한 경험치: " + xp + " (네더 석영 광석 " + ores + "개)");
        } catch (Exception e) {
            sender.sendMessage("/xp_calc [숫자1] [숫자2] 로 쓰시죠");
        }
        return true;
    }

    /** The game's total experience at a level; the formulas give whole numbers for whole levels. */
    private static long totalXp(int level) {
        if (level <= 16) {
            return (long) level * level + 6L * level;
        } else if (level <= 31) {
            return Math.round(2.5 * level * level - 40.5 * level + 360);
        }
        return Math.round(4.5 * level * level - 162.5 * level + 2220);
    }
}
