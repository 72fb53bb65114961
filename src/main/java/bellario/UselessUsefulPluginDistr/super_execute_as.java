/*
 * Builds a list of online players from a selector or a name, then has each one perform the
 * rejoined command, so the command goes through that player's own permissions and command
 * handling. Only @a, @a[tag=X] and a player name are understood.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /super_execute_as <닉네임|@a|@a[tag=X]> <명령어...>: each target performs the command itself, so it
 * runs with that player's own rights.
 */
public class super_execute_as implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 2) {
            sender.sendMessage("/super_execute_as [닉네임 또는 @a 또는 @a[tag=태그]] [명령어...] 로 쓰시죠");
            return true;
        }
        // Everything after the target is the command, given without a leading slash, e.g. say hi.
        String cmd = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        List<Player> targets = new ArrayList<>();
        if (args[0].equals("@a")) {
            targets.addAll(sender.getServer().getOnlinePlayers());
        } else if (args[0].startsWith("@a[tag=") && args[0].endsWith("]")) {
            // Seven is the length of "@a[tag=", so "@a[tag=red]" gives the tag red.
            String tag = args[0].substring(7, args[0].length() - 1);
            sender.getServer().getOnlinePlayers().stream().filter(p -> p.getScoreboardTags().contains(tag)).forEach(targets::add);
        } else if (sender.getServer().getPlayer(args[0]) != null) {
            targets.add(sender.getServer().getPlayer(args[0]));
        } else {
            // With no match the list stays empty and no command runs; a tag that no one has also
            // runs nothing, but without this message.
            sender.sendMessage("§c존재하지 않는 플레이어입니다.");
        }
        targets.forEach(p -> p.performCommand(cmd));
        return true;
    }
}
