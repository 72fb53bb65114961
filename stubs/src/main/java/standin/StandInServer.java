// Stand-in for the Minecraft server: a small in-memory server behind the Bukkit API stand-in.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * One world, the players online, the main scoreboard, plugin.yml commands and listeners. Everything
 * done to a player and every command that is not a plug-in's is printed as one line.
 */
public final class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final StandInScoreboard scoreboard = new StandInScoreboard();
    private final ConsoleCommandSender console = new Console(this);
    final StandInWorld world;
    private int maxPlayers = 20;

    /** Reads level-name from server.properties in the working folder, writing the file if missing. */
    public StandInServer(PrintStream out) throws IOException {
        this.out = out;
        logger.setUseParentHandlers(false);
        Arrays.stream(logger.getHandlers()).forEach(logger::removeHandler);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }
            @Override public void flush() {}
            @Override public void close() {}
        });
        Path path = Path.of("server.properties");
        if (!Files.exists(path)) {
            Files.writeString(path, "level-name=world\n");
        }
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(path)) {
            properties.load(reader);
        }
        world = new StandInWorld(this, properties.getProperty("level-name", "world"));
        Bukkit.setServer(this);
    }

    /** Registers the commands of the loader's plugin.yml, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, properties) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            if (properties != null) {
                ((List<String>) properties.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, command));
            }
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugins.add(plugin);
        logger.info("Enabling " + description.get("name") + " v" + description.get("version"));
        plugin.onEnable();
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    /**
     * One line of the start's input: join NAME [op], quit NAME, NAME: text, tab NAME: /cmd args,
     * or a console command. False once the line was stop.
     */
    public boolean input(String line) {
        try {
            String[] words = line.split(" ");
            int colon = line.indexOf(": ");
            StandInPlayer speaker = colon > 0 ? getPlayer(line.substring(0, colon)) : null;
            if (line.equals("stop")) {
                stop();
                return false;
            } else if (words[0].equals("join")) {
                join(words[1], words.length > 2 && words[2].equals("op"));
            } else if (words[0].equals("quit")) {
                quit(getPlayer(words[1]));
            } else if (words[0].equals("tab")) {
                tab(getPlayer(line.substring(4, colon)), line.substring(colon + 3).split(" ", -1));
            } else if (speaker != null) {
                chat(speaker, line.substring(colon + 2));
            } else {
                dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            print("could not run \"" + line + "\": " + e);
        }
        return true;
    }

    private void join(String name, boolean op) {
        if (players.size() >= maxPlayers) {
            print(name + " could not join: the server is full");
            return;
        }
        StandInPlayer player = new StandInPlayer(this, name, op);
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        fire(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(StandInPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        fire(event);
        players.remove(player.getName().toLowerCase());
        broadcast(event.getQuitMessage());
    }

    private void chat(StandInPlayer player, String text) {
        if (text.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
            fire(event);
            if (!event.isCancelled()) {
                // Unlike Bukkit, which runs the event's message, possibly changed by a listener,
                // this runs the original text.
                dispatchCommand(player, text.substring(1));
            }
        } else {
            PlayerChatEvent event = new PlayerChatEvent(player, text);
            fire(event);
            if (!event.isCancelled()) {
                // Unlike Bukkit, the line always has this fixed format and the original text,
                // ignoring any message, format or recipients a listener set, and no
                // AsyncPlayerChatEvent is fired.
                broadcast("<" + player.getName() + "> " + text);
            }
        }
    }

    private void tab(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        print("completions: " + command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
    }

    private void broadcast(String message) {
        if (message != null) {
            players.values().forEach(player -> player.sendMessage(message));
        }
    }

    private void fire(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Unlike Bukkit, only public handler methods are found, they run in listener order
                // rather than by EventPriority, and ignoreCancelled is not honoured.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e.getCause());
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            if (!runServerCommand(words)) {
                print(sender.getName() + " ran /" + commandLine);
            }
            // Unlike Bukkit, which reports an unknown command and returns false, any command is
            // accepted here and printed if it is not one of the few server commands below.
            return true;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Exception executing command " + words[0], e);
            return false;
        }
    }

    /** The few server commands that set up input: tp, tag, summon, scoreboard players set/get. */
    private boolean runServerCommand(String[] words) {
        switch (words[0]) {
            case "tp" -> getPlayer(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            // The third word is not read, so a remove here adds the tag too, unlike the game's tag
            // command.
            case "tag" -> getPlayer(words[1]).getScoreboardTags().add(words[3]);
            case "summon" -> world.entities.add(new StandInEntity(this, words[1], false,
                    new HashSet<>(List.of(words).subList(2, words.length))));
            case "scoreboard" -> {
                Score score = scoreboard.getObjective(words[4]).getScore(words[3]);
                if (words[2].equals("set")) {
                    score.setScore(Integer.parseInt(words[5]));
                } else {
                    print(words[3] + " has " + score.getScore() + " [" + words[4] + "]");
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    void print(String line) {
        out.println(line);
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public StandInPlayer getPlayer(String name) {
        // Only exact names match, ignoring case; Bukkit also matches a name by its prefix.
        return players.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        // The name must match exactly, while Bukkit compares world names ignoring case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, org.bukkit.plugin.Plugin plugin) {
        // The plugin is ignored, while Bukkit throws if it is not enabled.
        listeners.add(listener);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboard;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    private static final class Console extends StandInSender implements ConsoleCommandSender {
        Console(StandInServer server) {
            super(server, "CONSOLE", true);
        }
    }
}
