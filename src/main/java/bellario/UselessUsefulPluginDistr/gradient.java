/*
 * Parses two colours into #RRGGBB strings, asks chat.gradient for one colour per code point, and
 * passes them to sendColored. sendColored builds a coloured chat line and a JSON array of the same
 * parts side by side, then sends the line with the JSON attached as click-to-copy text. rainbow
 * reuses sendColored with its own colours.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/** /gradient [색깔1] [색깔2] [문구...]: the text as a gradient, in JSON for /tellraw or item names. */
public class gradient implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3) {
            sender.sendMessage("/gradient [색깔1] [색깔2] [문구...] 로 쓰시죠");
            return true;
        }
        // Words from the third on are rejoined with single spaces, and each space then takes a
        // colour like any letter.
        String text = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
        try {
            String start = String.format("#%06X", namecolor.toRgb(args[0]));
            String end = String.format("#%06X", namecolor.toRgb(args[1]));
            // The count is in code points, not chars, so an emoji gets one colour; sendColored
            // splits the text the same way. Red to #5555ff over "a b" gives #FF5555, #AA55AA,
            // #5555FF.
            sendColored(sender, text, chat.gradient(start, end, text.codePointCount(0, text.length())));
        } catch (Exception e) {
            sender.sendMessage("그건 또 뭔 색깔인가요. 16가지 색 이름 또는 #RRGGBB로 쓰시죠");
        }
        return true;
    }

    /**
     * Sends the text drawn one colour per character ("#RRGGBB"); clicking the line copies the
     * JSON text, one part per character, that /tellraw and item names take.
     */
    public static void sendColored(CommandSender sender, String text, String[] colors) {
        String[] letters = text.codePoints().mapToObj(Character::toString).toArray(String[]::new);
        JsonArray json = new JsonArray();
        TextComponent line = new TextComponent();
        for (int i = 0; i < letters.length; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("text", letters[i]);
            // colors needs at least one entry per code point of the text, or the lookup throws.
            part.addProperty("color", colors[i]);
            json.add(part);
            TextComponent letter = new TextComponent(letters[i]);
            letter.setColor(ChatColor.of(colors[i]));
            line.addExtra(letter);
        }
        // The whole line copies the array, e.g. [{"text":"a","color":"#FF5555"},...], which
        // /tellraw accepts as is.
        line.setClickEvent(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, json.toString()));
        sender.spigot().sendMessage(line);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length <= 2 ? namecolor.COLOR_NAMES : List.of();
    }
}
