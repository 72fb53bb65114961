/*
 * Flips the shared RECEIVING_CHATS flag, which chat reads to send chat lines to the etc:pluginchat
 * function instead of showing them.
 */
package bellario.UselessUsefulPluginDistr;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** /chatinput start: every chat line runs etc:pluginchat instead (see chat); /chatinput [아무거나] ends it. */
public class chatinput implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any argument other than start, or none at all, turns the mode off, and one flag covers
        // the whole server.
        UselessUsefulPluginDistr.RECEIVING_CHATS = args.length > 0 && args[0].equals("start");
        if (UselessUsefulPluginDistr.RECEIVING_CHATS) {
            sender.sendMessage("채팅 입력을 시작합니다. 이제 채팅을 치면 etc:pluginchat 함수가 실행됩니다.");
        } else {
            sender.sendMessage("채팅 입력을 중단합니다.");
        }
        return true;
    }
}
