// Stand-in for the Minecraft server: a small in-memory server behind the Bukkit API stand-in.
package standin;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/** A sender whose messages are printed as "to NAME: message". */
abstract class StandInSender implements CommandSender {
    final StandInServer server;
    private final String name;
    private final boolean op;

    StandInSender(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + "}";
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override public void sendMessage(BaseComponent... components) {
                StandInSender.this.sendMessage(describe(components));
            }
        };
    }

    /** The components as legacy text, followed by what clicking them does. */
    static String describe(BaseComponent... components) {
        StringBuilder text = new StringBuilder(BaseComponent.toLegacyText(components));
        for (BaseComponent component : components) {
            if (component.getClickEvent() != null) {
                text.append(" [click: ").append(component.getClickEvent().getAction()).append(" ")
                        .append(component.getClickEvent().getValue()).append("]");
            }
        }
        return text.toString();
    }
}
