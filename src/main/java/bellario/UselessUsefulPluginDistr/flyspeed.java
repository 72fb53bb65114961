/*
 * Sets fly speed from the second argument for all players in the plugin's world (@a), the sender
 * (@s), or a named player. Any failure, such as missing arguments, an unparsable number, a
 * non-player @s or an unknown name, is caught and answered with one error message.
 */
package bellario.UselessUsefulPluginDistr;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class flyspeed implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		try {
			if(command.getName().equals("flyspeed")){
				if (args[0].equals("@a")) {
					// The speed string is parsed inside the lambda, once for each player.
					sender.getServer().getWorld(UselessUsefulPluginDistr.worldName).getPlayers().forEach(player -> player.setFlySpeed(Float.parseFloat(args[1])));
				} else if (args[0].equals("@s")) {
					Player p = (Player)sender;
					p.setFlySpeed(Float.parseFloat(args[1]));
				}	else {
					Player p = sender.getServer().getPlayer(args[0]);
					p.setFlySpeed(Float.parseFloat(args[1]));
				}
					
			}
		} catch(Exception e) {
			sender.sendMessage("잘못 입ㄹ겨함");
		}
		return false;
	}
}
