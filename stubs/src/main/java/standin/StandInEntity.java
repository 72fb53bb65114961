// Stand-in for the Minecraft server: a small in-memory server behind the Bukkit API stand-in.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

class StandInEntity extends StandInSender implements Entity {
    private final Set<String> tags;
    private Location location;

    StandInEntity(StandInServer server, String name, boolean op, Set<String> tags) {
        super(server, name, op);
        this.tags = tags;
        location = new Location(server.world, 0, 0, 0);
    }

    @Override
    public Set<String> getScoreboardTags() {
        return tags;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location destination) {
        // Unlike Bukkit, teleporting only stores and prints the location, always returning true.
        location = destination;
        server.print(getName() + " teleported to " + destination.getX() + " " + destination.getY() + " " + destination.getZ());
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        // The velocity is only printed, never applied.
        server.print("velocity of " + getName() + " set to " + velocity);
    }
}
