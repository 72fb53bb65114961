/*
 * Sets a player's velocity from a command. The target is the sender for "@s" or an online player
 * found by name. Each of the three components is either a plain number or a score from
 * UselessUsefulPluginDistr.MOTION_OBJ, optionally divided as "name;divisor". Components are
 * clamped to ±10000 before the vector is applied, and any exception, such as a missing argument, a
 * non-player using "@s" or an offline name, ends in one short error reply.
 */
package bellario.UselessUsefulPluginDistr;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class motion implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            String target = args[0];
            Player p;
            if (target.equals("@s")) {
                // A non-player sender makes this cast throw ClassCastException, which the outer
                // catch answers.
                p = (Player) sender;
            }
            else {
                // getPlayer gives null when no online player matches; the components are still
                // parsed, and setVelocity then throws into the outer catch.
                p = sender.getServer().getPlayer(target);
            }
            double mx = 0;
            double my = 0;
            double mz = 0;
            try {
                mx = Double.parseDouble(args[1]);
            } catch (NumberFormatException e) {
                // Text that is not a number is read as a score entry, alone or as "entry;divisor";
                // e.g. "power;10" with a score of 15 gives 1.5. A divisor that is not a number
                // throws NumberFormatException from inside this catch, which the outer catch
                // handles.
                String[] temp = args[1].split(";");
                if (temp.length == 1) {
                    mx = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                } else if (temp.length == 2) {
                    float divisor = Float.parseFloat(temp[1]);
                    int score = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                    // An int divided by a float gives float division, so fractions are kept; a
                    // divisor of 0 with a nonzero score gives infinity, which the clamp below
                    // turns into ±10000.
                    mx = score / divisor;
                } else {
                    // More than one ';' only warns; mx stays 0 and the velocity is still applied.
                    sender.sendMessage("§cX모션의 스코어보드의 입력이 잘못됐습니다.");
                }
            }
            try {
                my = Double.parseDouble(args[2]);
            } catch (NumberFormatException e) {
                String[] temp = args[2].split(";");
                if (temp.length == 1) {
                    my = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                } else if (temp.length == 2) {
                    float divisor = Float.parseFloat(temp[1]);
                    int score = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                    my = score / divisor;
                }
                else {
                    sender.sendMessage("§cY모션의 스코어보드의 입력이 잘못됐습니다.");
                }
            }
            try {
                mz = Double.parseDouble(args[3]);
            } catch (NumberFormatException e) {
                String[] temp = args[3].split(";");
                if (temp.length == 1) {
                    mz = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                } else if (temp.length == 2) {
                    float divisor = Float.parseFloat(temp[1]);
                    int score = UselessUsefulPluginDistr.MOTION_OBJ.getScore(temp[0]).getScore();
                    mz = score / divisor;
                }
                else {
                    sender.sendMessage("§cZ모션의 스코어보드의 입력이 잘못됐습니다.");
                }
            }
            // Each component is clamped to the range −10000 to 10000.
            if (mx > 10000) {
                mx = 10000;
            }
            if (my > 10000) {
                my = 10000;
            }
            if (mz > 10000) {
                mz = 10000;
            }
            if (mx < -10000) {
                mx = -10000;
            }
            if (my < -10000) {
                my = -10000;
            }
            if (mz < -10000) {
                mz = -10000;
            }
            Vector v = new Vector(mx, my, mz);
            p.setVelocity(v);
        }
        catch (Exception e) {
            sender.sendMessage("잘못 입력함");
        }
        return true;
    }
}
