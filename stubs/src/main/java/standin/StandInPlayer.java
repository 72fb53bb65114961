// Stand-in for the Minecraft server: a small in-memory server behind the Bukkit API stand-in.
package standin;

import java.util.HashSet;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;

final class StandInPlayer extends StandInEntity implements Player {
    StandInPlayer(StandInServer server, String name, boolean op) {
        super(server, name, op, new HashSet<>());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playSound(location, sound, SoundCategory.MASTER, volume, pitch);
    }

    @Override
    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
        // Unlike Bukkit, which plays the sound to the player, this only prints it, ignoring
        // location, category, volume and pitch.
        server.print("sound to " + getName() + ": " + sound);
    }

    @Override
    public void stopAllSounds() {
        // Only printed; no sound state is kept.
        server.print("sounds stopped for " + getName());
    }

    /** Runs the command as this player, without PlayerCommandPreprocessEvent, as a server does. */
    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    /** As on a server, a speed outside -1..1 is refused with IllegalArgumentException. */
    @Override
    public void setFlySpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException(value + " is not between -1 and 1");
        }
        server.print("fly speed of " + getName() + " set to " + value);
    }

    @Override
    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override public void sendMessage(BaseComponent... components) {
                StandInPlayer.this.sendMessage(describe(components));
            }

            @Override public void sendMessage(ChatMessageType position, BaseComponent... components) {
                server.print(position + " to " + getName() + ": " + describe(components));
            }
        };
    }
}
