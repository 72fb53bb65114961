/*
 * Sets up the plugin and keeps its state in public static fields that other classes can read and
 * change. On enable it makes sure seven dummy objectives exist on the main scoreboard and keeps
 * six of them in fields. It writes default data files the first time the plugin folder is missing,
 * then loads the world name, join and quit message lines, maximum player count and chat-modify map
 * from files. It also makes sure the per-world location files exist, records the names of online
 * players, and registers command executors, tab completers and event listeners. On disable the
 * chat-modify map is written back in the same "key: [a, b]" form that onEnable parses, so the
 * loader and the saver must change together.
 */
package bellario.UselessUsefulPluginDistr;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public final class UselessUsefulPluginDistr extends JavaPlugin
{
    public static Logger log = Bukkit.getLogger();
    public static final String MARK_LETTERS = "!? ㅋㅎ;.ㅜㅠ,><~-^@ㅇㄷ";

    /**
     * Loaded from chat_modify.txt in onEnable and saved back in onDisable; the line "abc: [x, y]"
     * becomes key "abc" with the list [x, y].
     */
    public static Map<String, List<String>> CHAT_MODIFY = new HashMap<>();
    public static boolean currentChatModified = false;
    /**
     * Names of the players online when onEnable ran; onDisable replaces it with a fresh empty
     * list.
     */
    public static List<String> PLAYER_LIST = new ArrayList<>();
    /**
     * Holds one entry per line of the join-message file, and JOIN_MSG_COUNT is set to its length;
     * the default file has eight lines, so the count is 8.
     */
    public static String[] JOIN_MSG = new String[]{};
    public static int JOIN_MSG_COUNT = 0;
    /**
     * Filled the same way from the quit-message file, whose default text has two lines.
     */
    public static String[] QUIT_MSG = new String[]{};
    public static int QUIT_MSG_COUNT = 0;
    public static boolean RECEIVING_CHATS = false;

    /**
     * The "var" objective is registered in onEnable but has no field here.
     */
    public static Scoreboard SCOREBOARD;
    public static Objective nameColorObj;
    public static Objective nameColorObj2;
    public static Objective nameColorObj3;
    public static Objective DATE_OBJ;
    public static Objective chatColorObj;
    /**
     * Stays "" when server.properties has no level-name line, and the per-world file names are
     * then built with an empty suffix.
     */
    public static String worldName = "";
    public static Objective MOTION_OBJ = null;

    @Override
    public void onEnable()
    {
        // requireNonNull makes enabling stop with a NullPointerException if Bukkit returns no
        // scoreboard manager.
        SCOREBOARD = Objects.requireNonNull(Bukkit.getScoreboardManager()).getMainScoreboard();

        // Objectives stay on the main scoreboard across restarts, and registering a name that
        // already exists throws, so each one is registered only when the lookup returns null.
        if(null == SCOREBOARD.getObjective("namecolors"))
        {
            SCOREBOARD.registerNewObjective("namecolors", Criteria.DUMMY, "namecolors");
        }
        if (null == SCOREBOARD.getObjective("namecolors2"))
        {
            SCOREBOARD.registerNewObjective("namecolors2", Criteria.DUMMY, "namecolors2");
        }
        if (null == SCOREBOARD.getObjective("namecolors3"))
        {
            SCOREBOARD.registerNewObjective("namecolors3", Criteria.DUMMY, "namecolors3");
        }
        if (null == SCOREBOARD.getObjective("chatcolor"))
        {
            SCOREBOARD.registerNewObjective("chatcolor", Criteria.DUMMY, "chatcolor");
        }
        if (null == SCOREBOARD.getObjective("var"))
        {
            SCOREBOARD.registerNewObjective("var", Criteria.DUMMY, "var");
        }
        if (null == SCOREBOARD.getObjective("motion"))
        {
            SCOREBOARD.registerNewObjective("motion", Criteria.DUMMY, "motion");
        }
        if (null == SCOREBOARD.getObjective("date"))
        {
            SCOREBOARD.registerNewObjective("date", Criteria.DUMMY, "date");
        }
        // The lookups come after registration so that each field gets the objective whether it was
        // just created or already existed.
        nameColorObj = SCOREBOARD.getObjective("namecolors");
        nameColorObj2 = SCOREBOARD.getObjective("namecolors2");
        nameColorObj3 = SCOREBOARD.getObjective("namecolors3");
        chatColorObj = SCOREBOARD.getObjective("chatcolor");
        MOTION_OBJ = SCOREBOARD.getObjective("motion");
        DATE_OBJ = SCOREBOARD.getObjective("date");

        try
        {
            String folderPath = "plugins\\UselessUsefulPluginDistr";
            File folder = new File(folderPath);
            // The default files are written only when the whole folder is missing. If the folder
            // exists but a file is gone, nothing is recreated here, and the read of that file
            // below throws and is caught.
            if (!folder.exists())
            {
                folder.mkdirs();
                BufferedWriter w = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\chat_modify.txt"));
                BufferedWriter w3 = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\maxplayers.txt"));
                BufferedWriter w4 = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\입장메시지.txt", StandardCharsets.UTF_8));
                BufferedWriter w5 = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\퇴장메시지.txt", StandardCharsets.UTF_8));
                w.write("");
                // The default maximum player count is 10.
                w3.write("10");
                // Each line break separates one message, because the file is split on line breaks
                // when loaded.
                w4.write("`이(가) 게임에 참여했습니다.\n오셨군요, ` 님!\n` 님이 오셨어요.\n만나서 반가워요, ` 님!\n앗! 야생의 `이(가) 나타났다!\n` 님이 파티에 참가하셨어요.\n` 님을 환영해줍시다. 다 같이 인사해요!\n` 님이 서버에 뛰어들어 오셨어요.");
                w5.write("`이(가) 게임을 떠났습니다.\n`이(가) 사라졌습니다.");
                w.flush();
                w.close();
                w3.flush();
                w3.close();
                w4.flush();
                w4.close();
                w5.flush();
                w5.close();
                //기본 파일들 만들고 안내 메시지 표시
                log.info("\n==============================\n\n\n\n\n\n이 플러그인을 처음 적용하신 것으로 보이는데, 원활한 작동을 위해 /rl confirm 한 번 쳐주시기 바랍니다. 플러그인에 대한 자세한 설명은 /helpme에 있습니다.\n\n\n\n\n\n\n=============================================\n");
            }
        }
        catch (Exception ignored){}

        try
        {
            // \\R matches any line break, so files with either Unix or Windows endings split the
            // same way. For "level-name=world", split("=")[1] is "world". With "level-name=", the
            // split yields only one element and [1] throws, which jumps to the catch and skips
            // everything after it in this block.
            String[] t = Files.readString(Path.of("server.properties")).split("\\R");
            for (String s : t)
            {
                if(s.startsWith("level-name"))
                {
                    worldName = s.split("=")[1];
                }
            }
            // Any exception in this block skips all later steps in it, so a failed join-message
            // read also leaves the quit messages and max players unset.
            JOIN_MSG = Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\입장메시지.txt")).split("\\R");
            JOIN_MSG_COUNT = JOIN_MSG.length;
            QUIT_MSG = Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\퇴장메시지.txt")).split("\\R");
            QUIT_MSG_COUNT = QUIT_MSG.length;
            // set_max_players keeps the number here, so it is applied again at every start.
            getServer().setMaxPlayers(Integer.parseInt(Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\maxplayers.txt")).trim()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A missing message file must not keep the chat modifiers from loading, or onDisable
        // would save the empty map over them.
        try
        {
            // An empty file splits into [""], and since that element has no colon, the map stays
            // empty. Only the first line is checked for a colon before every line is parsed.
            String[] chatModify = Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\chat_modify.txt")).split("\\R");
            if(chatModify[0].contains(":"))
            {
                for(String line : chatModify)
                {
                    // For "abc: [x, y]", the split gives "abc" and "[x, y]". Dropping the first
                    // and last characters removes the brackets, and splitting on ", " gives x and
                    // y. A saved empty list "[]" comes back as a list holding one empty string.
                    String[] tempArray = line.split(": ", 2);
                    String temp = tempArray[1];
                    temp = temp.substring(1, temp.length()-1);
                    List<String> tl = List.of(temp.split(", "));
                    // List.of returns an unmodifiable list, so it is copied into an ArrayList to
                    // let the entry be changed later.
                    CHAT_MODIFY.put(tempArray[0], new ArrayList<>(tl));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // These reads only test that both per-world files exist; the contents are discarded.
            // If either one fails to read, the missing one is created empty; append mode leaves the
            // other as it is.
            Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\savedLocation_"+worldName+".txt"));
            Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\locationList_"+worldName+".txt"));
        }
        catch (Exception e)
        {
            try
            {
                // Append mode adds nothing to a file that already exists and creates one that is
                // missing.
                BufferedWriter w = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\savedLocation_"+worldName+".txt", true));
                BufferedWriter w2 = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\locationList_"+worldName+".txt", true));
                w.write("");
                w.flush();
                w.close();
                w2.write("");
                w2.flush();
                w2.close();
            }
            catch (Exception ignored){}
        }
        // The list is cleared first so that it holds exactly the players online now.
        PLAYER_LIST.clear();
        Bukkit.getServer().getOnlinePlayers().forEach(pl -> PLAYER_LIST.add(pl.getName()));

        // getCommand returns null for a command not declared in the plugin's plugin.yml, and
        // requireNonNull then aborts the rest of enabling. Executor and tab completer get separate
        // instances, so they share no instance fields.
        Objects.requireNonNull(this.getCommand("nick")).setExecutor(new namecolor());
        Objects.requireNonNull(this.getCommand("nick")).setTabCompleter(new namecolor());
        Objects.requireNonNull(this.getCommand("helpme")).setExecutor(new help());
        Objects.requireNonNull(this.getCommand("helpme")).setTabCompleter(new help());
        Objects.requireNonNull(this.getCommand("lotto")).setExecutor(new lotto());
        Objects.requireNonNull(this.getCommand("flyspeed")).setExecutor(new flyspeed());
        Objects.requireNonNull(this.getCommand("motion")).setExecutor(new motion());
        Objects.requireNonNull(this.getCommand("operate")).setExecutor(new operate());
        Objects.requireNonNull(this.getCommand("super_execute_as")).setExecutor(new super_execute_as());
        Objects.requireNonNull(this.getCommand("location")).setExecutor(new location());
        Objects.requireNonNull(this.getCommand("location")).setTabCompleter(new location());
        Objects.requireNonNull(this.getCommand("date")).setExecutor(new date());
        Objects.requireNonNull(this.getCommand("chat_modify")).setExecutor(new chat_modify());
        Objects.requireNonNull(this.getCommand("chat_modify")).setTabCompleter(new chat_modify());
        Objects.requireNonNull(this.getCommand("chatinput")).setExecutor(new chatinput());
        Objects.requireNonNull(this.getCommand("rainbow")).setExecutor(new rainbow());
        Objects.requireNonNull(this.getCommand("rainbow")).setTabCompleter(new rainbow());
        Objects.requireNonNull(this.getCommand("gradient")).setTabCompleter(new gradient());
        Objects.requireNonNull(this.getCommand("gradient")).setExecutor(new gradient());
        Objects.requireNonNull(this.getCommand("xp_calc")).setExecutor(new xp_calc());
        Objects.requireNonNull(this.getCommand("translate")).setExecutor(new translate());
        Objects.requireNonNull(this.getCommand("translate")).setTabCompleter(new translate());
        Objects.requireNonNull(this.getCommand("set_max_players")).setExecutor(new set_max_players());
        Objects.requireNonNull(this.getCommand("check_entities")).setExecutor(new check_entities());
        Objects.requireNonNull(this.getCommand("time_counter")).setExecutor(new time_counter());
        Objects.requireNonNull(this.getCommand("time_counter")).setTabCompleter(new time_counter());

        // Listeners are registered last, after the static state above has been loaded.
        final PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new chat(), this);
        pm.registerEvents(new player_join(), this);
        pm.registerEvents(new command_send(), this);
        pm.registerEvents(new player_leave(), this);
    }

    @Override
    public void onDisable()
    {
        try
        {
            // The file is overwritten rather than appended, so an empty map leaves it empty.
            BufferedWriter w = new BufferedWriter(new FileWriter("plugins\\UselessUsefulPluginDistr\\chat_modify.txt", StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            CHAT_MODIFY.keySet().forEach(p ->
            {
                List<String> v = CHAT_MODIFY.get(p);
                // Arrays.toString gives "[a, b]", the form that onEnable strips and splits. An
                // element that itself contains ", " comes back as several elements after a
                // restart.
                String pa = Arrays.toString(v.toArray());
                sb.append(p).append(": ").append(pa).append("\n");
            });
            w.write(sb.toString());
            w.flush();
            w.close();
            // This runs only if the file write succeeded, since an exception jumps straight to the
            // catch.
            PLAYER_LIST = new ArrayList<>();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
