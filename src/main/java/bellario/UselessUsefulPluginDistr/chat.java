/*
 * Handles each PlayerChatEvent and cancels it, so players see only the lines this handler sends.
 * When RECEIVING_CHATS is set, the text goes to a datapack function run as the sender. Otherwise
 * onPlayerChat rewrites the text through mentions, spelling and emoji swaps, anonymous tags,
 * repeats, formatting prefixes and the ChatModifier rules, then broadcasts it behind a coloured
 * name. nameColor builds that name from scoreboard scores and gradient, and modifyChat applies the
 * sender's standing modifiers from CHAT_MODIFY. The shared static currentChatModified connects
 * modifyChat, the one-time "m;" command and the log lines.
 */
package bellario.UselessUsefulPluginDistr;

import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.CHAT_MODIFY;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.PLAYER_LIST;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.RECEIVING_CHATS;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.chatColorObj;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.currentChatModified;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.log;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj2;
import static bellario.UselessUsefulPluginDistr.UselessUsefulPluginDistr.nameColorObj3;
import static net.md_5.bungee.api.ChatColor.BOLD;
import static net.md_5.bungee.api.ChatColor.GRAY;
import static net.md_5.bungee.api.ChatColor.RED;
import static net.md_5.bungee.api.ChatColor.STRIKETHROUGH;
import static net.md_5.bungee.api.ChatColor.WHITE;
import static net.md_5.bungee.api.ChatColor.YELLOW;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class chat implements Listener {

    /**
     * Builds the final line step by step in mes. Order matters: later steps test prefixes such as
     * "rp;", "|", "~" and "m;" on text that earlier steps may already have changed.
     */
    @EventHandler
    public void onPlayerChat(PlayerChatEvent event){
        Player p = event.getPlayer();
        String senderName = p.getName();
        if(RECEIVING_CHATS){ // 클라서버 채팅 실행중일떼
            String chat = event.getMessage();
            // Messages over 100 characters are cut to their first 99.
            if(chat.length() > 100){
                chat = chat.substring(0, 99);
            }
            // A double quote would end the quoted chat string inside the command's data, so it
            // becomes two single quotes, and a backslash becomes a look-alike symbol.
            chat = chat.replace("\"", "''").replace("\\", "∖"); // 강제로 변환
            // The command runs with the sender's own permissions, as if they had typed it.
            p.performCommand("function etc:pluginchat {chat:\""+chat+"\",nick:\""+senderName+"\"}"); // 함수 실행
            log.info("[플러그인 채팅] - <"+senderName+"> "+chat);
            // Cancelled so the text is not also broadcast as ordinary chat.
            event.setCancelled(true);
            return;
        } // 아닐때 일반 채팅
        
        String mes = event.getMessage();
        boolean mention = false;
        // Every "@" is stripped before comparing, so "@Steve" and "Steve@" both mention Steve.
        // Only a message that is just the name counts, because "@Steve hi" leaves "Steve hi". A
        // match is rewritten to the canonical "@name" form.
        if(mes.startsWith("@") || mes.endsWith("@")){
            String mentionedName = mes.replace("@", "");
            if(mentionedName.equals("everyone")){ // @모두
                mention = true;
                mes = "@everyone";
                // Every online player hears the anvil sound at volume 2 and normal pitch.
                p.getServer().getOnlinePlayers().forEach((pl) -> {
                    pl.playSound(pl.getLocation(), Sound.BLOCK_ANVIL_PLACE, SoundCategory.MASTER, 2.0F, 1.0F);
                });
            }else if(PLAYER_LIST.contains(mentionedName)){ // @플레이어
                Player m = p.getServer().getPlayer(mentionedName);
                mes = "@"+mentionedName;
                mention = true;
                m.playSound(m.getLocation(), Sound.BLOCK_ANVIL_PLACE, SoundCategory.MASTER, 2.0F, 1.0F);
            }
        }
        mes = mes.replace("됬", "됐").replace("되서", "돼서").replace("됌", "됨").replace("됄", "될"); // 맞춤법 자동 교정
        boolean cancelChat = false;
        boolean anon = false;
        // Defaults read only when the anonymous branch below sets anon.
        String anonnick = "";
        String ip2 = "";
        mes = mes.replace(":thinking:", "(╭ರ_•́)");
        mes = mes.replace("<3", "\uD83E\uDD0D"); // <3을 하트 이모지로 변환
        // Only a leading "^-" becomes the arrow; the rest of the text is kept.
        if(mes.startsWith("^-")){ // 화살표 수정
            mes = "↖" + mes.substring(2);
        }
        // These must match the whole message; the same text inside a longer message is left as it
        // is.
        if(mes.equals("bb\\")) { // 알수없음 이모지 보완
            mes = "👍";
        }else if(mes.equals("pp\\")){
            mes = "👎";
        }
        // A backtick anywhere makes the message anonymous. When text follows it, the part before
        // the first backtick is the message and the part after it is the shown nickname, so
        // "hi`Ghost" sends "hi" as Ghost. A message ending in a backtick keeps its text and uses
        // the default name.
        if(mes.contains("`")){ // 익명 기능
            if(!mes.endsWith("`")){
                String[] spl = mes.split("`");
                anonnick = spl[1]; // 닉네임
                mes = spl[0]; // 채팅
            }else{
                anonnick = "익명";
            }
            // Built from the name's hash, so the same sender always gets the same tag. It is the
            // first six characters of the decimal hash, e.g. -123456789 gives "-12345", or the
            // whole of a shorter one.
            ip2 = String.valueOf(senderName.hashCode()); // 아이피 설정
            ip2 = ip2.substring(0, Math.min(6, ip2.length()));
            mes = mes.replace("`", ""); // 남은 바퀴기호 모두 제거
            anon = true;
        }
        // Repeat syntax is "rp;count;text", or "rp;text" with a count of 20, with spaces removed
        // from each part. "rp;3;ab" yields "ab ab ab ", and "rp;3;ab-" yields "ababab", because a
        // message ending in "-" drops the content's last character and the separating space.
        if(mes.startsWith("rp;")){ // 반복
            try {
                String[] ii = mes.split(";");
                String[] input = {"", "", ""}; // 반복;횟수;내용
                if (ii.length == 2) {
                    input[0] = ii[0].replace(" ", ""); // 반복
                    input[1] = "20"; // 횟수 기본값
                    input[2] = ii[1].replace(" ", ""); // 내용
                } else {
                    input[0] = ii[0].replace(" ", ""); // 반복
                    input[1] = ii[1].replace(" ", ""); // 횟수
                    input[2] = ii[2].replace(" ", ""); // 내용
                }
                StringBuilder output = new StringBuilder();
                int repeat;
                try {
                    repeat = Integer.parseInt(input[1]);
                }catch(Exception e){
                    repeat = 20;
                    input[2] = input[1];
                }
                // Capped at 1024 repetitions; a zero or negative count runs no loop and leaves the
                // message empty.
                if(repeat > 1024){
                    repeat = 1024;
                }
                for(int i = 0; i <= repeat-1; i++){
                    if(mes.endsWith("-")){
                        output.append(input[2], 0, input[2].length()-1);
                    }else {
                        output.append(input[2]).append(" ");
                    }
                }
                mes = output.toString();
                // Strips one leading space only; the trailing space after the last copy is kept.
                if(mes.startsWith(" ")){
                    mes = mes.substring(1);
                }
            }catch(IndexOutOfBoundsException e){
                cancelChat = true;
                p.sendMessage(RED+"다음과 같은 오류가 발생했습니다. "+e);
            }
        }

        // The "|" check runs first, so "|~x" is only bold, because its text then starts with the
        // bold code, not "~". "~|x" is struck through and keeps its "|".
        if(mes.startsWith("|")){
            mes = BOLD + mes.substring(1);
        }
        if(mes.startsWith("~")){
            mes = STRIKETHROUGH + mes.substring(1);
        }

        // 채팅 변경자
        // The flag is a shared static, so it is reset for every message before the standing
        // modifier may set it. Mentions skip the modifier entirely.
        currentChatModified = false;
        if(!mention) {
            mes = modifyChat(senderName, mes); // 적용
        }
        // The one-time form "m;modifiers;text" must split into exactly three parts. It is refused
        // when the standing modifier already changed this message, so the two kinds never stack.
        if(mes.startsWith("m;")){ // 일회성
            if(currentChatModified){ // 이미 적용중이면
                cancelChat = true;
                p.sendMessage("당신의 현재 채팅이 채팅 변경자에 의해 변경되었으므로 이 기능을 사용할 수 없습니다.");
            }else {
                String[] oneTimeModifier = mes.split(";");
                if (oneTimeModifier.length == 3) {
                    String oneTimeModifierArgs = oneTimeModifier[1].replace(" ", ""); // 매개변수
                    String oneTimeModifiedChat = oneTimeModifier[2]; // 일회성 변경채팅
                    if (oneTimeModifiedChat.startsWith(" ")) { // 앞 공백 제거
                        oneTimeModifiedChat = oneTimeModifiedChat.substring(1);
                    }
                    // A name in availableModifierCombinations goes to autoCombine as one preset.
                    // Anything else is read as a comma-separated list for autoModify.
                    if (ChatModifier.availableModifierCombinations.contains(oneTimeModifierArgs)) {
                        // 고정 콤보면
                        String compare = mes;
                        ChatModifier mod = new ChatModifier(oneTimeModifiedChat);
                        mes = mod.autoCombine(oneTimeModifierArgs);
                        // compare still holds the whole "m;..." input, so the flag is set whenever
                        // the result differs from that, not from the bare text.
                        if (!mes.equals(compare)) {
                            currentChatModified = true;
                        }
                    } else {
                        List<String> modifiers = Arrays.asList(oneTimeModifierArgs.split(","));
                        String compare = mes;
                        ChatModifier mod = new ChatModifier(oneTimeModifiedChat);
                        mes = mod.autoModify(modifiers);
                        if (!mes.equals(compare)) {
                            currentChatModified = true;
                        }
                    }
                } else {
                    cancelChat = true;
                    p.sendMessage("입력이 잘못되었습니다. \"/helpme 채팅관련기능\" 참고");
                }
            }
        }

        // A cancelled chat is only logged, with the text as typed, and nothing is sent to players.
        if(cancelChat){
            if(anon){ // 취소된채팅 익명
                log.info("취소된 채팅 - <"+anonnick+"("+ip2+")> "+event.getMessage());
            }else{ // 취소된 채팅 일반
                log.info("취소된 채팅 - <"+senderName+"> "+event.getMessage());
            }
        }else {
            // The lambdas below can capture only effectively final locals, hence these copies.
            String finalMes = mes;
            if(anon) { // 익명 채팅
                String anonnick_ = anonnick;
                String ip3 = ip2;
                // A mention shows the message in yellow, otherwise in white, after the gray hash
                // tag.
                if(!mention){
                    p.getServer().getOnlinePlayers().forEach((player) -> {
                        player.sendMessage(anonnick_ + GRAY + "(" + ip3 + ") " + WHITE + finalMes);
                    });
                }else{
                    p.getServer().getOnlinePlayers().forEach((player) -> {
                        player.sendMessage(anonnick_ + GRAY + "(" + ip3 + ") " + YELLOW + finalMes);
                    });
                }
                // The log shows the sent text next to the typed text only when a modifier changed
                // it.
                if(currentChatModified) { // 적용되었음을 명시
                    log.info("채팅 - <" + anonnick + "(" + ip2 + ")> " + mes+"  //  MODIFIED FROM "+event.getMessage());
                }else{
                    log.info("채팅 - <" + anonnick + "(" + ip2 + ")> " + event.getMessage());
                }
            }else{ // 일반 채팅
                // nameColor supplies the "<" and the name; the "> " is added here.
                if(!mention){
                    p.getServer().getOnlinePlayers().forEach((player) -> {
                        player.sendMessage(nameColor(senderName)+"> "+finalMes);
                    });
                }else{
                    p.getServer().getOnlinePlayers().forEach((player) -> {
                        player.sendMessage(nameColor(senderName)+"> "+YELLOW+finalMes);
                    });
                }
                if(currentChatModified){
                    log.info("채팅 - <"+senderName+"> "+mes+"  //  MODIFIED FROM "+event.getMessage());
                }else{
                    log.info("채팅 - <" + senderName + "> " + event.getMessage());
                }
            }
        }
        // Cancelled on this path too, since the line has already been sent to players above.
        event.setCancelled(true);
    }
    /**
     * Reads three scores for the name. The first is the base colour. A second of -1 means a single
     * colour, a third of -1 means a two-colour gradient, and otherwise a three-colour gradient is
     * split over the name's halves.
     */
    public static String nameColor(String name){
        int score = nameColorObj.getScore(name).getScore();
        int score2 = nameColorObj2.getScore(name).getScore();
        int score3 = nameColorObj3.getScore(name).getScore();
        // Pads the hex score to six digits; 255 gives "ff" and becomes "#0000ff". A score above
        // 0xFFFFFF, or a negative one, which toHexString prints as eight digits, falls back to
        // white.
        String rgb = Integer.toHexString(score);
        int len = rgb.length();
        if(len == 1){
            rgb = "#00000"+rgb;
        }else if(len == 2){
            rgb = "#0000"+rgb;
        }else if(len == 3){
            rgb = "#000"+rgb;
        }else if(len == 4){
            rgb = "#00"+rgb;
        }else if(len == 5){
            rgb = "#0"+rgb;
        }else if(len == 6){
            rgb = "#"+rgb;
        }else{
            rgb = "#ffffff";
        }
        if(score2 == -1) { // single
            ChatColor c = ChatColor.of(rgb);
            // The §r reset ends the colour before the caller's "> " and message.
            return "<"+c+name+"§r";
        }else{ // double
            if(score3 == -1){ // offgradient = single double
                int chatcolor = chatColorObj.getScore(name).getScore();
                String rgb2 = Integer.toHexString(score2);
                int len2 = rgb2.length();
                if(len2 == 1){
                    rgb2 = "#00000"+rgb2;
                }else if(len2 == 2){
                    rgb2 = "#0000"+rgb2;
                }else if(len2 == 3){
                    rgb2 = "#000"+rgb2;
                }else if(len2 == 4){
                    rgb2 = "#00"+rgb2;
                }else if(len2 == 5){
                    rgb2 = "#0"+rgb2;
                }else if(len2 == 6){
                    rgb2 = "#"+rgb2;
                }else{
                    rgb2 = "#ffffff";
                }
                // When the chatColorObj score is 1, the "<" is coloured as part of the gradient
                // and no reset is added. The last gradient colour then carries over to the "> "
                // and message the caller appends.
                if(chatcolor == 1){
                    name = "<"+name;
                }
                int nameLen = name.length();
                String[] nameArr = name.split("");
                // One colour per character. A four-character name from #000000 to #FF0000 gets
                // reds 0, 85, 170 and 255.
                String[] gradArr = gradient(rgb, rgb2, nameLen);
                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < nameLen; i++){
                    ChatColor c = ChatColor.of(gradArr[i]);
                    sb.append(c).append(nameArr[i]);
                }
                if(chatcolor == 1){
                    return sb.toString();
                }else {
                    return "<"+sb+"§r";
                }
            }
            // ongradient ======================================================
            int chatcolor = chatColorObj.getScore(name).getScore();
            String rgb2 = Integer.toHexString(score2);
            int len2 = rgb2.length();
            if(len2 == 1){
                rgb2 = "#00000"+rgb2;
            }else if(len2 == 2){
                rgb2 = "#0000"+rgb2;
            }else if(len2 == 3){
                rgb2 = "#000"+rgb2;
            }else if(len2 == 4){
                rgb2 = "#00"+rgb2;
            }else if(len2 == 5){
                rgb2 = "#0"+rgb2;
            }else if(len2 == 6){
                rgb2 = "#"+rgb2;
            }else{
                rgb2 = "#ffffff";
            }
            // Same padding and white fallback as the first two colours.
            String rgb3 = Integer.toHexString(score3);
            int len3 = rgb3.length();
            if(len3 == 1){
                rgb3 = "#00000"+rgb3;
            }else if(len3 == 2){
                rgb3 = "#0000"+rgb3;
            }else if(len3 == 3){
                rgb3 = "#000"+rgb3;
            }else if(len3 == 4){
                rgb3 = "#00"+rgb3;
            }else if(len3 == 5){
                rgb3 = "#0"+rgb3;
            }else if(len3 == 6){
                rgb3 = "#"+rgb3;
            }else{
                rgb3 = "#ffffff";
            }
            if(chatcolor == 1){
                name = "<"+name;
            }
            // Integer halving puts the shorter part first, so "Steve" splits into "St" and "eve".
            // The first part runs from the first to the second colour and the rest from the second
            // to the third, so the second colour appears on both sides of the split.
            int nameLen = name.length()/2;
            String firstName = name.substring(0, nameLen);
            String lastName = name.substring(nameLen);
            int firstNameLen = firstName.length();
            int lastNameLen = lastName.length();
            String[] firstNameArr = firstName.split("");
            String[] lastNameArr = lastName.split("");
            String[] firstGradArr = gradient(rgb, rgb2, firstNameLen);
            String[] lastGradArr = gradient(rgb2, rgb3, lastNameLen);
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < firstNameLen; i++){
                ChatColor c = ChatColor.of(firstGradArr[i]);
                sb.append(c).append(firstNameArr[i]);
            }
            for(int i = 0; i < lastNameLen; i++){
                ChatColor c = ChatColor.of(lastGradArr[i]);
                sb.append(c).append(lastNameArr[i]);
            }
            if(chatcolor == 1){
                return sb.toString();
            }else {
                return "<"+sb+"§r";
            }
        }
    }

    /**
     * Applies the sender's standing modifier list from CHAT_MODIFY and sets currentChatModified
     * only when the text actually changed. The flag is otherwise left alone, which is why the
     * caller resets it first.
     */
    public static String modifyChat(String nickname, String message){
        String compare = message;
        ChatModifier mod = new ChatModifier(message);
        message = mod.autoModify(CHAT_MODIFY.get(nickname));
        if(!(message.equals(compare))){
            currentChatModified = true;
        }
        return message;
    }

    /**
     * Interpolates each channel linearly between two "#RRGGBB" colours, giving steps entries from
     * start to end inclusive. One step gives only the start colour, zero steps an empty array.
     * From #000000 to #FF0000 in 3 steps, t is 0, 0.5 and 1, so the reds are 0, 127.5 rounded to
     * 128, and 255.
     */
    public static String[] gradient(String startHex, String endHex, int steps){
        int s = Integer.parseInt(startHex.substring(1), 16);
        int e = Integer.parseInt(endHex.substring(1), 16);

        // Unpacks red, green and blue from bits 16-23, 8-15 and 0-7.
        int rs = (s >> 16) & 0xFF;
        int gs = (s >> 8) & 0xFF;
        int bs = s & 0xFF;

        int re = (e >> 16) & 0xFF;
        int ge = (e >> 8) & 0xFF;
        int be = e & 0xFF;

        String[] out = new String[steps];
        int intervals = steps - 1;

        for(int i = 0; i < steps; i++){
            double t = intervals == 0 ? 0 : (double)i / intervals;

            int r = (int)Math.round(rs + (re - rs) * t);
            int g = (int)Math.round(gs + (ge - gs) * t);
            int b = (int)Math.round(bs + (be - bs) * t);

            // Each channel stays within 0-255, so every entry is "#" plus six uppercase hex
            // digits.
            out[i] = String.format("#%02X%02X%02X", r, g, b);
        }
        return out;
    }
}
