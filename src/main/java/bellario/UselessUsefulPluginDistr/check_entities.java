/*
 * Counts the entities in the plugin's configured world, grouping them once by entity name and once
 * by scoreboard tag, then prints both tallies to the console with each count colored by size. An
 * optional single argument sets the minimum count, and only entries at or above it are printed.
 * Senders other than the console get a red refusal message instead.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;

public class check_entities implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof ConsoleCommandSender){
			int least = 1;
			// With exactly one argument it becomes the minimum; a non-numeric argument makes
			// parseInt throw out of the command. Any other argument count keeps the minimum at 1.
			if (args.length == 1) { least = Integer.parseInt(args[0]); }
			Map<String, Integer> tags = new HashMap<>();
			Map<String, Integer> entities = new HashMap<>();
			// The untagged key is seeded with 0 so it exists even when every entity has tags; with
			// a minimum of 0 it prints as 0.
			tags.put("태그 없음", 0);
			for (Entity entity : sender.getServer().getWorld(UselessUsefulPluginDistr.worldName).getEntities()) {
				final String entity_code = entity.getName(); 
				final Set<String> entity_tags = entity.getScoreboardTags();
				entities.merge(entity_code, 1, Integer::sum);
						if(entity_tags.size() == 0) {
							tags.merge("태그 없음", 1, Integer::sum);
						} else {
							// An entity with several tags adds one to each tag, so tag totals can
							// exceed the entity count; tags {a, b} add 1 to a and 1 to b.
							entity_tags.forEach(tag -> tags.merge(tag, 1, Integer::sum));
							}

			}
			sender.sendMessage("태그 ===========================");
			for (String tagName : tags.keySet()) {
				int count = tags.get(tagName);
				if (count >= least) {
					// Color bands are: under 100 white, 100–499 yellow, 500–999 gold, 1000–1999
					// red, 2000 and up dark red; a count of 750 prints gold.
					if (count < 100) { sender.sendMessage(ChatColor.WHITE+tagName+": "+ChatColor.WHITE+count); }
					else if (count < 500) { sender.sendMessage(ChatColor.WHITE+tagName+": "+ChatColor.YELLOW+count); }
					else if (count < 1000) { sender.sendMessage(ChatColor.WHITE+tagName+": "+ChatColor.GOLD+count); }
					else if (count < 2000) { sender.sendMessage(ChatColor.WHITE+tagName+": "+ChatColor.RED+count); }
					else { sender.sendMessage(ChatColor.WHITE+tagName+": "+ChatColor.DARK_RED+count); }
				}
			}
			sender.sendMessage("엔티티 ======================");
			// HashMap iteration order applies, so lines come out unsorted.
			for (String entityName : entities.keySet()) {
				int count = entities.get(entityName);
				if (count >= least) {
					if (count < 100) { sender.sendMessage(ChatColor.WHITE+entityName+": "+ChatColor.WHITE+count); }
					else if (count < 500) { sender.sendMessage(ChatColor.WHITE+entityName+": "+ChatColor.YELLOW+count); }
					else if (count < 1000) { sender.sendMessage(ChatColor.WHITE+entityName+": "+ChatColor.GOLD+count); }
					else if (count < 2000) { sender.sendMessage(ChatColor.WHITE+entityName+": "+ChatColor.RED+count); }
					else { sender.sendMessage(ChatColor.WHITE+entityName+": "+ChatColor.DARK_RED+count); }
				}
			}
		}
		else{ sender.sendMessage("§c콘솔로만 실행할 수 있습니다.");		}
		// Returning false makes Bukkit also show the command's registered usage text.
		return false;
	}
}
