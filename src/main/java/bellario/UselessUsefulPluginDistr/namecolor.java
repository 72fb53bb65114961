package bellario.UselessUsefulPluginDistr;

import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.chatColorObj;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj2;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj3;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * /nick [색1] [색2] [색3] stores the sender's name colours as RGB scores in namecolors,
 * namecolors2 and namecolors3 (-1 for a colour not given), which chat.nameColor draws.
 */
public class namecolor implements TabExecutor {
    /** The 16 named chat colours, black to white. */
    public static final List<String> COLOR_NAMES = Arrays.stream(ChatColor.values()).filter(c -> c.getColor() != null)
            .sorted(Comparator.comparingInt(ChatColor::ordinal)).map(ChatColor::getName).toList();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String name = sender.getName();
        try {
            if (args[0].equals("채팅색도바꾸기")) {
                chatColorObj.getScore(name).setScore(args[1].equals("true") ? 1 : 0);
                sender.sendMessage("채팅 색 바꾸기: " + args[1]);
                return true;
            }
            // Every colour is read before any score is set, so a bad one changes nothing.
            int first = toRgb(args[0]);
            int second = args.length > 1 ? toRgb(args[1]) : -1;
            int third = args.length > 2 ? toRgb(args[2]) : -1;
            nameColorObj.getScore(name).setScore(first);
            nameColorObj2.getScore(name).setScore(second);
            nameColorObj3.getScore(name).setScore(third);
            sender.sendMessage("닉네임 색깔이 바뀌었습니다: " + chat.nameColor(name));
        } catch (Exception e) {
            sender.sendMessage("/nick [색1] [색2] [색3] 으로 쓰시죠. 색은 자동완성에 뜨는 16가지 색 또는 #RRGGBB");
        }
        return true;
    }

    /** A colour name ("red") or hex ("#ff0000") as RGB; anything else throws. */
    public static int toRgb(String color) {
        return ChatColor.of(color).getColor().getRGB() & 0xFFFFFF;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return COLOR_NAMES;
    }
}
