/*
 * Runs a slot-style lottery command. It reads a symbol range from 0 to 35, a roll count, whether
 * to show the odds, and whether to print to chat or the action bar, and checks them in a fixed
 * order. It then rolls that many random symbols, each written as a color code followed by 0–9 or
 * A–Z. The roll is a win when every symbol matches, which areAllSameLetters tests on the symbols
 * picked out of the colored string. The odds are the symbol count raised to the roll count minus
 * one, and removeE rewrites small percentages without exponent form. Results go to every player in
 * the world named by UselessUsefulPluginDistr.worldName, and a win also plays a sound and is
 * logged.
 */
package bellario.UselessUsefulPluginDistr;

import java.text.DecimalFormat;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class lotto implements CommandExecutor {
    /**
     * Every reply, including every error, is sent by this method itself, and it returns true on
     * every path, so the caller is never told the command failed.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        try {
            // A non-number stands in as 0 or 35 here, so that the isNotInt checks below can name it.
            int lowint = isNotInt(args[0]) ? 0 : Integer.parseInt(args[0]);
            int highint = isNotInt(args[1]) ? 35 : Integer.parseInt(args[1]);
            String world_name = UselessUsefulPluginDistr.worldName;

            // Raising the top by one for a zero start lets the second roll loop use Math.random()
            // * highint, which yields 0 up to highint - 1, so the typed top is still reachable;
            // e.g. "0 9" gives highint 10 and rolls 0 through 9.
            if (lowint == 0) {
                highint++;
            }
            // This check runs before args[3] is read, so this error needs only two arguments; it
            // compares highint after the increment above.
            if (lowint > highint) {
                sender.sendMessage("§c첫번째 숫자가 두번째 숫자보다 작거나 같아야 됩니다.");
            }
            else if (!args[3].equals("false") && !args[3].equals("true") && !args[3].equals("t") && !args[3].equals("f")) {
                sender.sendMessage(args[3] + "부분에는 true/false를 써야 합니다.");
            }
            else if (isNotInt(args[0])) { // args[0]가 정수가 아닌 경우 오류를 발생시키는 메세지임
                sender.sendMessage(args[0] + " 대신에 정수를 입력하시죠");
            }
            else if (isNotInt(args[1])) { // args[1]가 정수가 아닐 때
                sender.sendMessage(args[1] + " 대신에 정수를 입력하시죠");
            }
            else if (isNotInt(args[2])) { // args[2]가 정수가 아닐 때
                sender.sendMessage(args[2] + " 대신에 정수를 입력하시죠");
            }
            else if (Integer.parseInt(args[0]) > 35 || Integer.parseInt(args[1]) > 35 || Integer.parseInt(args[0]) < 0 || Integer.parseInt(args[1]) < 0) { // args[0], args[1]이 0 ~ 35 밖인 경우 오류를 발생시키는 메세지임
                sender.sendMessage("숫자1과 숫자2는 0 ~ 35여야 되구요");
            }
            else if (!args[4].equals("tellraw") && !args[4].equals("actionbar") && !args[4].equals("t") && !args[4].equals("a")) {
                sender.sendMessage(args[4] + " 대신에 tellraw 또는 actionbar를 쓰시죠");
            }
            else {
                double low = Integer.parseInt(args[0]); // 숫자1
                double high = Integer.parseInt(args[1]) + 1; // 숫자2 + 1
                double repeat = Integer.parseInt(args[2]); // 횟수
                /* 확률을 계산하기 위한 변수들 */
                double per1 = high - low;
                double per2 = Math.pow(per1, repeat);
                double per = per2 / per1; // 확률 (분모만 계산)
                /* per 형식 정하기 */
                DecimalFormat ff = new DecimalFormat("###,###.##");
                // The pattern groups thousands with commas and keeps at most two decimals, so
                // 1234567 becomes "1,234,567".
                String percentage = ff.format(per);
                percentage = percentage.replace(".0", "");
                /* 마인크래프트상 결과값 계산 */
                StringBuilder output = new StringBuilder();
                // For a nonzero start each roll is (int)(random × (high − low + 1)) + low,
                // covering low through high inclusive; e.g. "3 5" gives random × 3, floored to
                // 0–2, plus 3, so 3–5.
                if (lowint != 0) {
                    for (int i = 1; i <= repeat; i++) {
                        int temp = (int) (Math.random() * (highint - lowint + 1)) + lowint;
                        // Each case appends "§", one color code character and the symbol (0–9 for
                        // 0–9, A–Z for 10–35), so every roll adds exactly three characters; the
                        // symbol extraction further down depends on that width.
                        switch (temp) {
                            case 0:
                                output.append("§40");
                                break;
                            case 1:
                                output.append("§61");
                                break;
                            case 2:
                                output.append("§e2");
                                break;
                            case 3:
                                output.append("§a3");
                                break;
                            case 4:
                                output.append("§b4");
                                break;
                            case 5:
                                output.append("§95");
                                break;
                            case 6:
                                output.append("§36");
                                break;
                            case 7:
                                output.append("§57");
                                break;
                            case 8:
                                output.append("§d8");
                                break;
                            case 9:
                                output.append("§r9");
                                break;
                            case 10:
                                output.append("§4A");
                                break;
                            case 11:
                                output.append("§6B");
                                break;
                            case 12:
                                output.append("§eC");
                                break;
                            case 13:
                                output.append("§aD");
                                break;
                            case 14:
                                output.append("§bE");
                                break;
                            case 15:
                                output.append("§9F");
                                break;
                            case 16:
                                output.append("§3G");
                                break;
                            case 17:
                                output.append("§5H");
                                break;
                            case 18:
                                output.append("§dI");
                                break;
                            case 19:
                                output.append("§rJ");
                                break;
                            case 20:
                                output.append("§4K");
                                break;
                            case 21:
                                output.append("§6L");
                                break;
                            case 22:
                                output.append("§eM");
                                break;
                            case 23:
                                output.append("§aN");
                                break;
                            case 24:
                                output.append("§bO");
                                break;
                            case 25:
                                output.append("§9P");
                                break;
                            case 26:
                                output.append("§3Q");
                                break;
                            case 27:
                                output.append("§5R");
                                break;
                            case 28:
                                output.append("§dS");
                                break;
                            case 29:
                                output.append("§rT");
                                break;
                            case 30:
                                output.append("§4U");
                                break;
                            case 31:
                                output.append("§6V");
                                break;
                            case 32:
                                output.append("§eW");
                                break;
                            case 33:
                                output.append("§aX");
                                break;
                            case 34:
                                output.append("§bY");
                                break;
                            case 35:
                                output.append("§9Z");
                                break;
                        }
                    }
                }
                else {
                    for (int i = 1; i <= repeat; i++) {
                        // Here highint was already raised by one, so the roll covers 0 through the
                        // typed top.
                        int temp = (int) (Math.random() * (highint));
                        // This mapping repeats the one in the first loop; both must change
                        // together or the two ranges will print differently.
                        switch (temp) {
                            case 0:
                                output.append("§40");
                                break;
                            case 1:
                                output.append("§61");
                                break;
                            case 2:
                                output.append("§e2");
                                break;
                            case 3:
                                output.append("§a3");
                                break;
                            case 4:
                                output.append("§b4");
                                break;
                            case 5:
                                output.append("§95");
                                break;
                            case 6:
                                output.append("§36");
                                break;
                            case 7:
                                output.append("§57");
                                break;
                            case 8:
                                output.append("§d8");
                                break;
                            case 9:
                                output.append("§r9");
                                break;
                            case 10:
                                output.append("§4A");
                                break;
                            case 11:
                                output.append("§6B");
                                break;
                            case 12:
                                output.append("§eC");
                                break;
                            case 13:
                                output.append("§aD");
                                break;
                            case 14:
                                output.append("§bE");
                                break;
                            case 15:
                                output.append("§9F");
                                break;
                            case 16:
                                output.append("§3G");
                                break;
                            case 17:
                                output.append("§5H");
                                break;
                            case 18:
                                output.append("§dI");
                                break;
                            case 19:
                                output.append("§rJ");
                                break;
                            case 20:
                                output.append("§4K");
                                break;
                            case 21:
                                output.append("§6L");
                                break;
                            case 22:
                                output.append("§eM");
                                break;
                            case 23:
                                output.append("§aN");
                                break;
                            case 24:
                                output.append("§bO");
                                break;
                            case 25:
                                output.append("§9P");
                                break;
                            case 26:
                                output.append("§3Q");
                                break;
                            case 27:
                                output.append("§5R");
                                break;
                            case 28:
                                output.append("§dS");
                                break;
                            case 29:
                                output.append("§rT");
                                break;
                            case 30:
                                output.append("§4U");
                                break;
                            case 31:
                                output.append("§6V");
                                break;
                            case 32:
                                output.append("§eW");
                                break;
                            case 33:
                                output.append("§aX");
                                break;
                            case 34:
                                output.append("§bY");
                                break;
                            case 35:
                                output.append("§9Z");
                                break;
                        }
                    }
                }
                String out = output.toString();
                int win = 0;
                // With "§" removed each roll leaves two characters, color code then symbol, so the
                // odd indices hold the symbols; e.g. "§40§61" becomes "4061" and then "01".
                String removeS = out.replace("§", "");
                // 색 코드 뒤의 문자만 모아서 당첨 여부를 확인함
                StringBuilder sb = new StringBuilder();
                for (int i=1; i<removeS.length(); i+=2) {
                    sb.append(removeS.charAt(i));
                }
                String ifwin = sb.toString();
                // With a count of 1 the single symbol always matches, which fits per = 1 (1 in 1).
                // With a count of 0 or less, ifwin is empty, so charAt(0) throws and the generic
                // catch sends the usage text.
                boolean r = areAllSameLetters(ifwin);
                if (r == true) {
                    win = 1;
                }
                // v is the win chance in percent, 100 / per, with commas stripped so parseDouble
                // accepts the text; e.g. "1,000" gives 0.1. If per overflowed to infinity, the
                // formatter writes the infinity sign and parseDouble throws NumberFormatException,
                // which the second catch answers; this happens before args[3] is looked at.
                double v = 100 / Double.parseDouble(percentage.replace(",", ""));
                if (args[3].equals("false") || args[3].equals("f")) { // [당첨됐는지 출력하는 메세지임] -> args[3]이 false일 때
                    if (win == 0) {
                        // Bukkit's getWorld returns null when no world of that name is loaded; the
                        // call on it then throws and the generic catch replies with the usage
                        // line.
                        sender.getServer().getWorld(world_name).getPlayers().forEach(player -> {
                            if (args[4].equals("tellraw") || args[4].equals("t")) {
                                player.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "꽝   " + out);
                            }
                            else {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.BOLD + "" + ChatColor.RED + "꽝   " + out));
                            }
                        });
                    }
                    else {
                        // In this branch only a win needs the percentage, for the log line, since
                        // the losing message shows no odds.
                        String anotherPercentage = removeE(v);
                        sender.getServer().getWorld(world_name).getPlayers().forEach(player -> {
                            if (args[4].equals("tellraw") || args[4].equals("t")) {
                                player.sendMessage(ChatColor.BOLD + "" + ChatColor.GREEN + "당첨!!   " + out);
                            }
                            else {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.BOLD + "" + ChatColor.GREEN + "당첨!!   " + out));
                            }
                        });
                        // Stops each player's current sounds before the win sound is played to
                        // each of them at their own location.
                        sender.getServer().getWorld(world_name).getPlayers().forEach(Player::stopAllSounds);
                        sender.getServer().getWorld(world_name).getPlayers()
                                .forEach(player -> player.playSound(player.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.0f));
                        // The log uses the sender's string form and ifwin, the bare symbols
                        // without color codes.
                        UselessUsefulPluginDistr.log.info(sender + " 당첨!!   " + ifwin + " (확률: " + percentage + " 분의 1 or " + anotherPercentage + " % )");
                    }
                }
                else if (args[3].equals("true") || args[3].equals("t")) { // [당첨됐는지 출력하는 메세지임] -> args[3]이 true일 때
                    // The lambdas below need an effectively final value, and percentage is
                    // reassigned above, so it is copied here first.
                    String finalPercentage = percentage;
                    String anotherPercentage = removeE(v);
                    if (win == 0){
                        sender.getServer().getWorld(world_name).getPlayers().forEach(player -> {
                            if (args[4].equals("tellraw") || args[4].equals("t")) {
                                // The chat form shows both "1 in N" and the percentage on separate
                                // lines; the action-bar form below shows only the percentage.
                                player.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "\n꽝   " + out + ChatColor.GRAY +"    \n" + "     ( 당첨확률: " + finalPercentage + " 분의 1 or " + anotherPercentage + " % )");

                            }
                            else {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.BOLD + "" + ChatColor.RED + "꽝   " + out + ChatColor.GRAY + "   ( 당첨확률: " + anotherPercentage + " % )"));
                            }
                        });
                    }
                    else {
                        sender.getServer().getWorld(world_name).getPlayers().forEach(player -> {
                            if (args[4].equals("tellraw")|| args[4].equals("t")) {
                                player.sendMessage(ChatColor.BOLD + "" + ChatColor.GREEN + "\n당첨!!   " + out + ChatColor.GRAY +"    " + "\n" + "     ( 당첨확률: " + finalPercentage + " 분의 1 or " + anotherPercentage + " % )");
                            }
                            else {
                                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.BOLD + "" + ChatColor.GREEN + "당첨!!   " + out + ChatColor.GRAY + "   ( 당첨확률: " + anotherPercentage + " % )"));
                            }
                        });

                        sender.getServer().getWorld(world_name).getPlayers().forEach(Player::stopAllSounds);
                        sender.getServer().getWorld(world_name).getPlayers()
                                .forEach(player -> player.playSound(player.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.0f));
                        UselessUsefulPluginDistr.log.info(sender + " 당첨!!   " + ifwin + " (확률: " + finalPercentage + " 분의 1 or " + anotherPercentage + " % )");
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) { // 인수가 5개보다 적은 경우 오류를 발생시키는 메세지임
            sender.sendMessage("사용법: /lotto (숫자1) (숫자2) (숫자3) (false/true 또는 f/t) (tellraw/actionbar 또는 t/a)");
        } catch (NumberFormatException e) {
            // Reached from the parseDouble of the formatted odds when they grew to infinity.
            sender.sendMessage("확률을 표시하는 숫자가 너무 커서 표시할 수 없습니다. (true 대신에 false를 써보세요)");
        } catch (Exception e) { // 그 밖의 오류가 발생한 경우의 메세지임
            sender.sendMessage("사용법: /lotto [0 ~ 35의 숫자] [0 ~ 35의 숫자] [숫자] true/false tellraw/actionbar");
        }
        return true;
    }
    /**
     * Compares each character with the first; e.g. "777" gives true, "771" false. The input must
     * not be empty, because charAt(0) throws StringIndexOutOfBoundsException on "".
     */
    public static boolean areAllSameLetters(String str) {
        // 첫 번째 문자를 기준으로 비교할 기준 문자 설정
        char firstChar = str.charAt(0);
        // 문자열 내의 모든 문자를 비교하여 첫 번째 문자와 다른 경우 false 반환
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) != firstChar) {
                return false;
            }
        }
        return true; // 모든 문자가 같은 경우 true 반환
    }
    // 지수 표기(E-)로 된 수를 소수 표기로 바꿈
    public static String removeE(double number)
    {
        // Double.toString switches to exponent form for magnitudes below 10^-3, e.g. 1.0E-4.
        String q = String.valueOf(number);
        if (q.contains("E-")) {
            String[] div = q.split("E-");
            int exponent = Integer.parseInt(div[1]);
            String out = "";
            // Trace for "1.0E-4": exponent 4 gives "0000", the mantissa digits "10" are appended
            // to make "000010", and turning the first "0" into "0." yields "0.00010". Only
            // negative exponents are rewritten.
            for (int i=1; i<=exponent; i++) {
                out = out + "0";
            }
            q = div[0];
            q = q.replace(".", "");
            out = out + q;
            out = out.replaceFirst("0", "0.");
            q = out;
        }
        return q;
    }
    /**
     * Returns true for any text parseInt rejects, including values outside the int range and null.
     */
    public static boolean isNotInt(String input) {
        try {
            Integer.parseInt(input);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
