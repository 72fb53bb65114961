/*
 * Parses a year, month and day into a LocalDate, counts the whole days between it and today on the
 * server clock, and uses the sign of the count to word the answer as passed, left or today. Tab
 * completion offers today's parts to fill in.
 */
package bellario.UselessUsefulPluginDistr;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/** /time_counter [년] [월] [일]: days passed since that date, or left until it. */
public class time_counter implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            // An impossible date such as 2023 2 30 throws DateTimeException, and missing or
            // non-numeric parts throw too; all of these end in the usage message.
            LocalDate date = LocalDate.of(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            // between(date, now) is positive for a past date: yesterday gives 1, tomorrow gives
            // -1.
            long days = ChronoUnit.DAYS.between(date, LocalDate.now());
            if (days > 0) {
                sender.sendMessage(date + "부터 오늘까지 " + days + "일 지났습니다.");
            } else if (days < 0) {
                sender.sendMessage("오늘부터 " + date + "까지 " + (-days) + "일 남았습니다.");
            } else {
                sender.sendMessage(date + "은(는) 오늘입니다.");
            }
        } catch (Exception e) {
            sender.sendMessage("/time_counter [년] [월] [일] 로 쓰시죠. 날짜가 이상하면 안 돼요");
        }
        return true;
    }

    /** The usage: at each position, today's year, month or day. */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the slot being typed gets a suggestion, e.g. the month while the second argument is
        // typed.
        LocalDate today = LocalDate.now();
        return switch (args.length) {
            case 1 -> List.of(String.valueOf(today.getYear()));
            case 2 -> List.of(String.valueOf(today.getMonthValue()));
            case 3 -> List.of(String.valueOf(today.getDayOfMonth()));
            default -> List.of();
        };
    }
}
