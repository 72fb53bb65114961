/*
 * Implements a `/location` command that saves, renames, lists and teleports to named points in the
 * current world. Data lives in two text files under the plugin folder, both named after the shared
 * static `UselessUsefulPluginDistr.worldName`. `locationList_<world>.txt` holds one formatted line
 * per point, `[§e<name>: §a<x> <y> <z>§r]`, which is matched by the prefix `[§e<name>:`.
 * `savedLocation_<world>.txt` holds the bare names joined by ", ", and tab completion reads names
 * from it. `add` appends to both files and `change` rewrites both, while `get`, `all` and `tp`
 * only read the line file.
 */
package bellario.UselessUsefulPluginDistr;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/**
 * Used as both executor and tab completer, so the argument shapes handled in `onCommand` (change
 * with 3 arguments; add, get and tp with 2; help and all with 1) are the ones `onTabComplete`
 * suggests.
 */
public class location implements TabExecutor {



    private static final String joosuck = "진짜 내 옛날 코드 꼬라지 이거 내가 쓴 게 맞나";

    /**
     * Dispatches on argument count first, then on the subcommand word. Underscores in
     * user-supplied names become spaces before any file lookup. Every path sends feedback to the
     * sender and returns true, so Bukkit never prints the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 3) {
            if (args[0].equals("change")) {
                // Any bracket in either name is refused, since `[` and `]` delimit entries in the
                // line file and `[§e<name>:` is the lookup key.
                if (args[1].matches(".*[()\\[\\]{}<>].*") || args[2].matches(".*[()\\[\\]{}<>].*")) {
                    sender.sendMessage("얘! 괄호를 쓰면 안 된단다.");
                } else if (!(sender instanceof Player pp)) {
                    sender.sendMessage("얘! 콘솔에서는 쓸 수 없단다");
                } else {
                    try {
                        // The file is read in full before writing, so a missing list file ends in
                        // the `IOException` handler below instead of creating one.
                        File listFile = new File("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt");
                        BufferedReader br = new BufferedReader(new FileReader("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt", StandardCharsets.UTF_8));
                        StringBuilder sb = new StringBuilder();
                        String l = br.readLine();
                        while (l != null) {
                            sb.append(l);
                            sb.append(System.lineSeparator());
                            l = br.readLine();
                        }
                        // With arguments `old_base new_base`, the key `[§eold base:` is replaced
                        // by `[§enew base:` everywhere in the buffered text, leaving coordinates
                        // untouched.
                        String oldName = args[1].replaceAll("_", " ");
                        String name = args[2].replaceAll("_", " ");
                        String all = sb.toString().replace("[\u00A7e" + oldName + ":", "[\u00A7e" + name + ":");
                        br.close();
                        // Renames only when the old key exists and the new one does not. This
                        // keeps names unique in the line file, because `get` and `tp` act on every
                        // line that matches a key.
                        if (sb.toString().contains("[\u00A7e" + oldName + ":") && !sb.toString().contains("[\u00A7e" + name + ":")) {
                            // The writer is opened in append mode, but the `FileOutputStream` on
                            // the next line empties the file first. The single `write` of `all`
                            // therefore leaves exactly the renamed text; the writer's `close`
                            // below flushes it.
                            BufferedWriter bw = new BufferedWriter(new FileWriter(listFile, StandardCharsets.UTF_8, true));
                            new FileOutputStream("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt").close();
                            bw.write(all);
                            // The rename is announced to every player in the sender's world, not
                            // just the sender.
                            pp.getWorld().getPlayers().forEach(p -> p.sendMessage(sender.getName() + ChatColor.WHITE + "이(가) " + ChatColor.YELLOW + oldName + ChatColor.WHITE + "을(를) " + ChatColor.GREEN + name + ChatColor.WHITE + "(으)로 변경했습니다"));
                            bw.close();

                            // The name file is updated separately to keep tab completion in step
                            // with the line file. A read failure here is rethrown unchecked, so
                            // the `IOException` handler below does not catch it.
                            String[] names;
                            try {
                                String m2 = Files.readString(Paths.get("plugins\\UselessUsefulPluginDistr\\savedLocation_" + UselessUsefulPluginDistr.worldName +".txt"));
                                names = m2.split(", ");
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            BufferedWriter writer = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\savedLocation_" + UselessUsefulPluginDistr.worldName + ".txt", StandardCharsets.UTF_8));
                            new FileOutputStream("plugins\\UselessUsefulPluginDistr\\savedLocation_" + UselessUsefulPluginDistr.worldName + ".txt").close();
                            // Rewrites each element, swapping only elements equal to the old name,
                            // and joins them with ", " so the next `split(", ")` yields the same
                            // array.
                            for (int i = 0; i <= names.length - 1; i++) {
                                if(names[i].equals(oldName)) {
                                    names[i] = name;
                                }
                                writer.write(names[i]);
                                if (i < (names.length - 1)) {
                                    writer.write(", ");
                                }
                            }
                            writer.flush();
                            writer.close();
                        } else if (sb.toString().contains("[\u00A7e" + oldName + ":") && sb.toString().contains("[\u00A7e" + name + ":")) {
                            sender.sendMessage("얘! 그 이름으로 이미 뭔가가 있단다");
                        } else {
                            sender.sendMessage("얘! 그런 구조물이 어딨니?");
                        }
                    } catch (IOException ex) {
                        sender.sendMessage("입출력 예외 발생!");
                    }
                }
            } else {
                sender.sendMessage("얘! 명령어 똑바로 쓰렴");
            }
        } else if (args.length == 2) {
            if(args[0].equals("add")) {
                // Same bracket rule as `change`. Only the argument is checked, since coordinates
                // are generated here.
                if (args[1].matches(".*[()\\[\\]{}<>].*")) {
                    sender.sendMessage("얘! 괄호를 쓰면 안 된단다.");
                } else {
                    try {
                        File listFile = new File("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt");
                        // When the line file does not exist, nothing is written and no message is
                        // sent.
                        if (listFile.exists()) {
                            BufferedReader br = new BufferedReader(new FileReader("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt", StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String l = br.readLine();
                            while (l != null) {
                                sb.append(l);
                                sb.append(System.lineSeparator());
                                l = br.readLine();
                            }
                            String everything = sb.toString();
                            br.close();
                            String name = args[1].replace("_", " ");
                            // Duplicate names are rejected by the same key used for lookups.
                            if (everything.contains("[\u00A7e" + name + ":")) {
                                sender.sendMessage("그 이름으로 이미 뭔가가 있습니다");
                            } else {
                                // The cast assumes a player sender. From the console it throws
                                // `ClassCastException`, which the outer `catch (Exception)` turns
                                // into the generic error message.
                                Player p = (Player) sender;
                                Location loc = p.getLocation();
                                String filePath = "plugins\\UselessUsefulPluginDistr\\locationList_" + UselessUsefulPluginDistr.worldName + ".txt";
                                String filePath2 = "plugins\\UselessUsefulPluginDistr\\savedLocation_" + UselessUsefulPluginDistr.worldName + ".txt";
                                try {
                                    File file = new File(filePath);
                                    File file2 = new File(filePath2);
                                    // Both writers append, so existing entries stay in place.
                                    BufferedWriter writer = new BufferedWriter(new FileWriter(file, StandardCharsets.UTF_8, true));
                                    BufferedWriter writer2 = new BufferedWriter(new FileWriter(file2, StandardCharsets.UTF_8, true));
                                    // The newline comes before the entry, so each saved point sits
                                    // on its own line. The first point follows whatever the file
                                    // already ended with.
                                    writer.newLine();
                                    // The `int` casts truncate toward zero: x = -5.7 becomes -5
                                    // and 64.9 becomes 64, so the stored point can differ by one
                                    // block from the floor of the position.
                                    int x = (int) loc.getX();
                                    int y = (int) loc.getY();
                                    int z = (int) loc.getZ();
                                    writer.write("[\u00A7e" + name + ": \u00A7a" + x + " " + y + " " + z + "\u00A7r]");
                                    // Each name is prefixed with ", ". Starting from an empty name
                                    // file, adding `home` gives ", home", and a later `split(",
                                    // ")` yields `["", "home"]`.
                                    writer2.write(", " + name);
                                    p.getWorld().getPlayers().forEach(player -> { ChatColor color = ChatColor.GOLD; player.sendMessage(color + sender.getName() + ChatColor.WHITE + "이(가) " + ChatColor.YELLOW + name + ChatColor.WHITE + "의 위치를 " + ChatColor.GREEN + x + ", " + y + ", " + z + ChatColor.WHITE + "(으)로 저장했습니다");});
                                    writer.flush();
                                    writer.close();
                                    writer2.flush();
                                    writer2.close();
                                } catch (IOException ex) {
                                    sender.sendMessage("입출력 예외 발생!");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        sender.sendMessage("예외 발생!");
                    }
                }
            } else if (args[0].equals("get")) {
                // The argument array is modified in place, so `args[1]` holds the spaced name from
                // here on.
                args[1] = args[1].replace("_", " ");
                try {
                    File file = new File("plugins\\UselessUsefulPluginDistr\\locationList_" + UselessUsefulPluginDistr.worldName + ".txt");
                    if(file.exists()) {
                        BufferedReader inFile = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8));
                        String sLine;
                        while ((sLine = inFile.readLine()) != null) {
                            // Every matching line is sent as stored, with its colour codes intact,
                            // so the sender sees the name in yellow and the coordinates in green.
                            if (sLine.contains("[\u00A7e" + args[1] + ":")) {
                                sender.sendMessage(sLine);
                            }
                        }
                        inFile.close();
                    }
                } catch (Exception ex) {
                    sender.sendMessage("예외 발생!");
                }
            } else if (args[0].equals("tp")) {
                // Teleport needs both a player sender and operator status. The checks run in that
                // order, so the console gets the player-only message.
                if (!(sender instanceof Player pl)) {
                    sender.sendMessage("얘! 콘솔에서는 쓸 수 없단다");
                } else if (pl.isOp()) {
                    try {
                        // The whole file is read once to report a missing name. It is then read
                        // again line by line to find the coordinates.
                        String test = Files.readString(Paths.get("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt"));
                        if (test.contains("[\u00A7e" + args[1].replace("_", " ") + ":")) {
                            File file = new File("plugins\\UselessUsefulPluginDistr\\locationList_"+UselessUsefulPluginDistr.worldName+".txt");
                            if(file.exists()) {
                                BufferedReader inFile = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8));
                                String sLine;
                                while ((sLine = inFile.readLine()) != null) {
                                    if (sLine.contains("[\u00A7e" + args[1].replace("_", " ") + ":")) {
                                        // entry line format: [§e<name>: §a<x> <y> <z>§r]
                                        StringTokenizer token = new StringTokenizer(sLine, "\u00A7");
                                        // Splitting `[§ehome: §a10 64 -5§r]` on `§` gives `[`,
                                        // `ehome: `, `a10 64 -5` and `r]`. The two skipped tokens
                                        // leave the coordinate token.
                                        token.nextToken();
                                        token.nextToken();
                                        // Tokenizing already removed `§`, so the first `replace`
                                        // leaves the token unchanged. Removing `a` turns `a10 64
                                        // -5` into `10 64 -5`.
                                        String tp = token.nextToken().replace("\u00A7r]", "").replace("a", "");
                                        // The space tokenizer then yields `10`, `64` and `-5`,
                                        // parsed in x, y, z order to match how `add` wrote them.
                                        StringTokenizer token2 = new StringTokenizer(tp, " ");
                                        String tp2 = token2.nextToken();
                                        int x = Integer.parseInt(tp2);
                                        tp2 = token2.nextToken();
                                        int y = Integer.parseInt(tp2);
                                        tp2 = token2.nextToken();
                                        int z = Integer.parseInt(tp2);
                                        // The target keeps the player's current world and the
                                        // default yaw and pitch, and uses whole-block coordinates.
                                        Location lc = new Location(pl.getWorld(), x, y, z);
                                        pl.teleport(lc);
                                        sender.sendMessage(ChatColor.GOLD + args[1].replace("_", " ") + ChatColor.WHITE + "(으)로 TP되었습니다.");
                                    }
                                }
                                inFile.close();
                            }
                        } else {
                            sender.sendMessage("얘! 그런 장소는 없단다");
                        }
                    } catch (IOException e) {
                        // A read failure is broadcast to every player in the world, not only the
                        // sender.
                        pl.getWorld().getPlayers().forEach(player -> {player.sendMessage(e.toString());});
                    }
                } else {
                    sender.sendMessage("자~ tp는 오피가 있어야 한단다~");
                }
            } else {
                sender.sendMessage("얘! 명령어 똑바로 쓰렴");
            }
        } else if(args.length == 1) {
            // This fixed argument prints the raw contents of the name file, line by line,
            // including the leading ", " written by `add`.
            if (args[0].equals("listfioy8FJEIOfei3u892")) {
                try {
                    File file = new File("plugins\\UselessUsefulPluginDistr\\savedLocation_" + UselessUsefulPluginDistr.worldName + ".txt");
                    if (file.exists()) {
                        BufferedReader inFile = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8));
                        String sLine;
                        while ((sLine = inFile.readLine()) != null) {
                            sender.sendMessage(sLine);
                        }
                        inFile.close();
                    }
                } catch (Exception ex) {
                    sender.sendMessage("예외 발생!");
                }
            } else if(args[0].equals("help")) {
                // The usage text covers each public subcommand and explains that underscores stand
                // for spaces.
                sender.sendMessage("/location add (텍스트): 현재 위치를 (텍스트)라는 이름으로 저장\n" +
                        "/location get (저장된 텍스트): 저장된 장소의 이름과 위치를 보여줌\n" +
                        "/location all: 저장된 모든 구조물과 위치를 보여줌\n" +
                        "/location change (위치 이름) (바꿀 이름): 저장됐던 위치의 이름을 바꿈\n" +
                        "   예시: /location change a1 a2: a1이라는 이름의 위치를 a2로 바꿈\n" +
                        "/location tp (저장된 장소): (저장된 장소)로 tp함\n" +
                        "\n" +
                        "띄어쓰기는 띄어쓰기로 쓰면 안되고 언더바를 쓰면 언더바가 자동으로 띄어쓰기로 바뀜");
            } else if(args[0].equals("all")) {
                try {
                    // Lists every entry line, including any blank lines. A missing file is
                    // reported by the handler below.
                    BufferedReader reader = new BufferedReader(new FileReader("plugins\\UselessUsefulPluginDistr\\locationList_" + UselessUsefulPluginDistr.worldName + ".txt", StandardCharsets.UTF_8));
                    String all;
                    while((all = reader.readLine()) != null) {
                        sender.sendMessage(all);
                    }
                    reader.close();
                } catch (IOException ex) {
                    sender.sendMessage("입출력 예외 발생");
                }
            } else {
                sender.sendMessage("얘! 명령어 똑바로 쓰렴");
            }
        } else {
            sender.sendMessage("얘! 명렁어 똑바로 쓰렴");
        }
        return true;
    }
    /**
     * Suggests subcommand words for the first argument. For the second argument of `tp`, `get` and
     * `change`, it suggests saved names from the name file with spaces turned back into
     * underscores, so a chosen suggestion survives `onCommand`'s underscore-to-space conversion.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // A missing name file makes each name-suggesting branch throw `RuntimeException` instead
        // of returning an empty list.
        Path namesFile = Paths.get("plugins\\UselessUsefulPluginDistr\\savedLocation_"+UselessUsefulPluginDistr.worldName+".txt");
        if (args[0].equals("tp")) {
            String[] names;
            try {
                String m = Files.readString(namesFile);
                names = m.split(", ");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            for (int i = 0; i <= names.length - 1; i++) {
                names[i] = names[i].replace(" ", "_");
            }
            // A file holding ", home" splits into `["", "home"]`, so an empty suggestion can
            // appear alongside `home`.
            return  (args.length == 2 && args[0].equals("tp")) ? Arrays.asList(names) : List.of();
        }
        if (args[0].equals("get")) {
            String[] names;
            try {
                String m = Files.readString(namesFile);
                names = m.split(", ");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            for (int i = 0; i <= names.length - 1; i++) {
                names[i] = names[i].replace(" ", "_");
            }
            return args[0].equals("get") && args.length == 2 ? Arrays.asList(names) : List.of();
        }
        // Unlike `tp` and `get`, `change` reads names only for the second argument. The third
        // argument, the new name, falls through to the empty list at the end.
        if (args[0].equals("change") && args.length == 2) {
            String[] names;
            try {
                String m = Files.readString(namesFile);
                names = m.split(", ");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            for (int i = 0; i <= names.length - 1; i++) {
                names[i] = names[i].replace(" ", "_");
            }
            return  (args[0].equals("change")) ? Arrays.asList(names) : List.of();
        }
        // No suggestion is given for the first argument when it already equals `change`. Otherwise
        // the six subcommand words are offered.
        if (args.length == 1 && !args[0].equals("change")) {
            return  Arrays.asList("tp", "get", "help", "add", "change", "all");
        }
        return List.of();
    }
}
