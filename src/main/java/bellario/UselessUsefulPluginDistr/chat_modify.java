/*
 * Keeps each player's standing chat modifiers in the shared CHAT_MODIFY map, keyed by player name,
 * which chat.modifyChat reads on every chat line. onCommand resolves the target name, then either
 * removes one modifier name from that player's list or appends a known one. onTabComplete suggests
 * players, then the modifier names plus undo, then the target's current list.
 */
package bellario.UselessUsefulPluginDistr;

import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.CHAT_MODIFY;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * /chat_modify <닉네임|@s> <변경자> adds a standing modifier to that player's list in CHAT_MODIFY,
 * /chat_modify <닉네임|@s> undo <변경자> removes it. chat.modifyChat applies the list to every chat.
 */
public class chat_modify implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // An undo needs a third argument naming the modifier; checking the length here keeps
        // args[2] in range below.
        if (args.length < 2 || (args[1].equals("undo") && args.length < 3)) {
            sender.sendMessage("/chat_modify [닉네임 또는 @s] [변경자] 또는 /chat_modify [닉네임 또는 @s] undo [변경자] 로 쓰시죠");
            return true;
        }
        String target = target(sender, args[0]);
        // When the target already has a list, current is that stored list, so remove changes the
        // map directly; otherwise a new list is only stored when something is added.
        List<String> current = CHAT_MODIFY.getOrDefault(target, new ArrayList<>());
        if (args[1].equals("undo")) {
            if (current.remove(args[2])) {
                sender.sendMessage(target + "의 채팅 변경자 " + args[2] + "을(를) 취소했습니다.");
            } else {
                sender.sendMessage(target + "에게 " + args[2] + " 변경자는 적용되어 있지 않습니다.");
            }
        } else if (ChatModifier.modifiers.containsKey(args[1])) {
            // Duplicates are not checked: adding heart twice stores it twice, and one undo removes
            // only the first.
            current.add(args[1]);
            CHAT_MODIFY.put(target, current);
            sender.sendMessage(target + "의 채팅에 " + args[1] + " 변경자를 적용했습니다.");
        } else {
            sender.sendMessage("그런 변경자는 없습니다. 자동완성 참고하시죠");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            sender.getServer().getOnlinePlayers().forEach(p -> options.add(p.getName()));
            options.add("@s");
        } else if (args.length == 2) {
            options.addAll(ChatModifier.modifiers.keySet());
            options.add("undo");
        } else if (args.length == 3 && args[1].equals("undo")) {
            options.addAll(CHAT_MODIFY.getOrDefault(target(sender, args[0]), List.of()));
        }
        return options;
    }

    private static String target(CommandSender sender, String name) {
        // Any text other than @s is used as a player name without checking that such a player
        // exists.
        return name.equals("@s") ? sender.getName() : name;
    }
}
