/*
 * Parses a number, applies it as the server's player limit and writes it to maxplayers.txt so that
 * it can be read again when the plugin starts.
 */
package bellario.UselessUsefulPluginDistr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

/** Console only: set_max_players N sets the server's max players and keeps N in maxplayers.txt for onEnable. */
public class set_max_players implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Players and command blocks are refused; only the console sender gets past this check.
        if (!(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage("§c콘솔로만 실행할 수 있습니다.");
            return true;
        }
        try {
            // A missing argument throws ArrayIndexOutOfBoundsException and a non-number throws
            // NumberFormatException; both are caught below and answered with the usage line.
            int max = Integer.parseInt(args[0]);
            sender.getServer().setMaxPlayers(max);
            // The limit is applied before the file is written, so if writing fails the new limit
            // still holds until restart. The path uses backslashes as separators.
            Files.writeString(Path.of("plugins\\UselessUsefulPluginDistr\\maxplayers.txt"), String.valueOf(max));
            sender.sendMessage("최대 인원 수를 " + max + "명으로 설정했습니다.");
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            sender.sendMessage("set_max_players [숫자] 로 쓰시죠");
        } catch (IOException e) {
            sender.sendMessage("입출력 예외 발생!");
        }
        return true;
    }
}
