package bellario.UselessUsefulPluginDistr;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Score;

/**
 * String operations for function macros. Comparisons and counts go into the score of "result" in
 * the var objective; a replace goes into command storage operations, key replace_result.
 */
public class operate implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Score result = UselessUsefulPluginDistr.SCOREBOARD.getObjective("var").getScore("result");
        if (args.length >= 6 && args[0].equals("replace") && args[2].equals("with") && args[4].equals("from")) {
            String from = String.join(" ", Arrays.copyOfRange(args, 5, args.length));
            String replaced = from.replace(word(args[1]), word(args[3]));
            sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(),
                    "data modify storage operations replace_result set value \"" + replaced + "\"");
        } else if (args.length == 3) {
            String a = args[0];
            String b = args[2];
            switch (args[1]) {
                case "equals" -> result.setScore(a.equals(b) ? 1 : 0);
                case "contains" -> result.setScore(a.contains(b) ? 1 : 0);
                case "endsWith" -> result.setScore(a.endsWith(b) ? 1 : 0);
                case "startsWith" -> result.setScore(a.startsWith(b) ? 1 : 0);
                case "count" -> result.setScore((int) a.chars().filter(c -> c == b.charAt(0)).count());
                default -> usage(sender);
            }
        } else {
            usage(sender);
        }
        return true;
    }

    /** In replace, SPACE stands for a space, BLANK for nothing, and a backtick for a space. */
    private static String word(String arg) {
        return switch (arg) {
            case "SPACE" -> " ";
            case "BLANK" -> "";
            default -> arg.replace("`", " ");
        };
    }

    private static void usage(CommandSender sender) {
        sender.sendMessage("/operate [문자열1] [equals/contains/endsWith/startsWith/count] [문자열2] 또는 /operate replace [문자열1] with [문자열2] from [문자열3...] 로 쓰시죠");
    }
}
