package bellario.UselessUsefulPluginDistr;

import java.awt.Color;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/** /rainbow [문자열...]: the text in rainbow colours, in JSON for /tellraw or item names. */
public class rainbow implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("/rainbow [문자열...] 로 쓰시죠");
            return true;
        }
        String text = String.join(" ", args);
        int length = text.codePointCount(0, text.length());
        // The colours go once around the hue circle across the text.
        String[] colors = new String[length];
        for (int i = 0; i < length; i++) {
            colors[i] = String.format("#%06X", Color.HSBtoRGB((float) i / length, 1.0F, 1.0F) & 0xFFFFFF);
        }
        gradient.sendColored(sender, text, colors);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return List.of();
    }
}
