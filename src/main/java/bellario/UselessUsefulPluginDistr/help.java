/*
 * Answers a help command with a fixed text for each named topic and offers those topic names as
 * tab completions. onCommand reads only the first argument, matches it against string cases and
 * sends the sender one description. A missing argument lands in a catch that sends a short usage
 * line instead. onTabComplete supplies the topic list for the first argument only. No state is
 * kept between calls, so the two methods can run in any order.
 */
package bellario.UselessUsefulPluginDistr;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * Implementing TabExecutor lets one instance be registered as both the command executor and the
 * tab completer for the same command.
 */
public class help implements TabExecutor {
    /**
     * The result depends only on args[0], and any further arguments are ignored. Label and command
     * are never read, so the same texts appear under any alias.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        try{
            // With no arguments, args has length zero and this index throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into the usage message.
            // For example, "/helpme" alone reaches that path, while "/helpme date" continues to
            // the switch.
            String syntax = args[0];
            // A switch on String compares with equals, so matching is exact and case-sensitive:
            // "Date" or " date" falls to default. Each case ends in break, so only one text is
            // sent.
            switch (syntax){
                case "date":
                    sender.sendMessage("현재 날짜를 채팅창에 보여주고 스코어보드에 저장합니다. 커맨드블럭에도 쓸 수 있구요");
                    break;
                case "rainbow":
                    sender.sendMessage("/rainbow [문자열...] -> [문자열...]에다가 무지개색 적용한 텍스트를 만들어줍니다. (띄어쓰기 넣어도 됨)");
                    break;
                case "gradient":
                    sender.sendMessage("/tellraw나 아이템 이름 같은 데에다가 쓸 수 있게 그라데이션 만들어줍니다. /gradient [색깔1] [색깔2] [문구...] 로 쓰면 되고, [문구...]에 띄어쓰기 넣어도 됩니다.");
                    break;
                case "operate":
                    // The "+" pieces are constants joined at compile time into one message. The
                    // embedded \n characters split it into several chat lines, and the leading \n
                    // starts the text on a fresh line.
                    sender.sendMessage("\n함수 매크로 전용 기능. /operate [문자열1] equals [문자열2] -> 두 문자열이 같다면 result의 var 점수를 1로, 아니라면 0으로 설정\n" +
                            "/operate [문자열1] contains [문자열2] -> 이하동문\n" +
                            "/operate [문자열1] [endsWith/startsWith] [문자열2] -> 이동\n" +
                            "/operate replace [문자열1] with [문자열2] from [문자열3...] -> [문자열3]에서 [문자열1]을 [문자열2]로 바꾸고, 결과값을 스토리지 operations의 replace_result에다가 저장함 (문자열1 또는 문자열2가 \"SPACE\"라면 띄어쓰기, \"BLANK\"라면 공백으로 바뀝니다. 그리고 문자열1 또는 문자열2에 띄어쓰기를 넣으려면 ` 기호를 띄어쓰기 대신 쓰시면 됩니다.)\n" +
                            "/operate [문자열1] count [문자열2]  ->  [문자열1]에 [문자열2]가 몇 개 있는지 계산한 뒤 result var에 저장. [문자열2]는 한글자여야 되므로, 2글자 이상이라면 replace를 먼저 쓰고 이걸 쓰시면 됩니다.\n ");
                    break;
                case "f":
                    sender.sendMessage("비행 속도 조절. /f [닉네임] [속도] 로 쓰면 되고, [속도]는 -1에서 1 사이의 실수면 됩니다. /flyspeed로도 쓸 수 있지만 그냥 /f로 쓰시죠. 기본값은 0.1");
                    break;
                case "set_max_players":
                    sender.sendMessage("콘솔로만 실행할 수 있는 최대 인원 수 바꾸는 명령어. set_max_players 10 이렇게 쓰면 최대 인원 수를 10명으로 설정합니다.");
                    break;
                case "motion":
                    sender.sendMessage("/motion [플레이어] [X모션] [Y모션] [Z모션]\n" +
                            "엔더크리스탈 쓸 필요 없이 바로 플레이어의 Motion 데이터를 수정하는 명령어.\n" +
                            "저기 [플레이어] 부분에는 @s도 쓸 수 있으니 super_execute_as와 같이 쓰면 좋습니다.\n" +
                            "모션 값에는 숫자를 쓰면 그 숫자가 그대로 모션 값으로 바뀝니다.\n" +
                            "그리고 모션 값에는 스코어보드도 넣을 수 있는데, 예를 들어\n" +
                            "/motion @s xm ym zm <-- 이렇게 쓰면 motion이라는 이름의 스코어보드의 xm, ym, zm 스코어 값으로 자신의 모션을 설정합니다. (motion이라는 이름의 스코어보드는 이미 만들어져 있을 겁니다)\n" +
                            "/motion @s xm;20 ym;30 zm;40 <-- 이런 식으로 숫자를 뒤에 또 붙일 수 있는데, 이러면 스코어 값에다가 뒤에 있는 숫자를 나누고, 나눈 값을 모션으로 설정합니다.");
                    break;
                case "super_execute_as":
                    sender.sendMessage("기존의 /execute as처럼 단순히 실행자만 바꾸는 게 아니라, 진짜로 그 플레이어가 명령어를 채팅창에 입력해서 실행하게 만드는 명령어.\n" +
                            "닉네임 말고도 @a 와 @a[tag=asdf]도 쓸 수 있습니다. (다른 선택인자는 못 쓰는데 그냥 뒤에다가 execute if 또 붙이면 돼요)");
                    break;
                case "time_counter":
                    sender.sendMessage("언제부터 오늘까지는 며칠 지났는지, 또는 오늘부터 언제까지는 며칠 남았는지를 세줍니다. 사용법은 자동완성 참고");
                    break;
                case "lotto":
                    sender.sendMessage("/lotto [숫자1] [숫자2] [숫자3] [true/false] [tellraw/actionbar] 의 형태로 쓰는 명령어.\n" +
                            "[숫자1]부터 [숫자2] 사이에 있는 랜덤한 숫자를 [숫자3]번 만큼 반복해서 띄워주는데, 전부 같은 숫자가 나오면 당첨입니다. [숫자1]과 [숫자2]는 0 ~ 35여야 되고, true/false는 확률을 표시할지 여부이고 tellraw/actionbar는 보이는 그대로 어따가 뽑기 결과를 표시할지의 여부입니다.\n" +
                            "참고로 숫자 10부터는 숫자 대신 텍스트가 한 글자씩 나와요");
                    break;
                case "e":
                    sender.sendMessage("원하는 구조물의 위치를 저장/불러오기/tp 할 수 있습니다. /location으로도 쓸 수 있지만 그냥 /e로 쓰시죠");
                    break;
                // This label is written with Unicode escapes, which Java converts before parsing.
                // It therefore matches an argument holding the same characters exactly as if they
                // had been typed literally.
                case "\uAE30\uD0C0\uAE30\uB2A5":
                    sender.sendMessage("1. 모든 채팅(귓속말 포함)이 서버 메시지로 전달돼서 신고당할 위험 없이 자유롭게 채팅 칠 수 있습니다.\n" +
                            "2. 콘솔 아니면 /stop과 /kill @e를 못 쓰게 막습니다,\n" +
                            "3. 오피 없으면 귓속말 제외 모든 명령어 못 쓰게 막습니다. (super_execute_as를 오피가 없는 사람에게 쓴 경우에는, 원래 마크에서 오피 없이 쓸 수 있는 명령어까지는 써집니다)");
                    break;
                case "chatinput":
                    sender.sendMessage("채팅으로 입력 받는 걸 시작하거나 끝내는 명령어. /chatinput start 를 치면 채팅 입력이 시작되고, 시작되고 나면 채팅을 칠 때마다 채팅이 쳐지지 않고 대신 etc:pluginchat 함수가 실행됩니다. /chatinput [아무거나] 를 치면 채팅 입력을 중단합니다.");
                    break;
                case "채팅관련기능":
                    sender.sendMessage("\n" +
                            "1. :thinking:이 채팅에 포함되어 있으면 띵킹 이모지로 바뀝니다.\n" +
                            "2. 채팅이 `로 끝나면 익명 메시지를 보냅니다. ` 뒤에다가 뭔가를 더 쓰면 익명 메시지에서 닉네임을 정할 수 있습니다. (서버 로그에도 닉네임이 아니라 요걸로 남아요)\n" +
                            "3. 채팅이 rp;로 시작하면 채팅을 20번 반복해서 씁니다. rp; [숫자]; 로 시작하면 [숫자]번 반복. 여기서 채팅이 -로 끝나면 반복되는 텍스트 사이사이에 공백이 없어집니다.\n" +
                            "4. 채팅이 |(절댓값 기호)로 시작하면 볼드체로 써집니다.\n" +
                            "5. 채팅이 ~로 시작하면 취소선이 그어집니다.\n" +
                            "6. 채팅이 \"bb\\\"이거나 \"pp\\\"이면 각각 좋아요, 싫어요 이모지로 바뀝니다.\n" +
                            "8. 채팅이 m; 으로 시작하면 /chat_modify 에서 쓸 수 있는 말투를 이번 채팅에만 적용시킵니다. 여러 개의 말투를 적용하려면 쉼표로 구분하면 되고, 세미콜론을 한번 더 쓴 뒤 거따가 채팅 치면 됩니다.\n" +
                            "예시 - m; dot,heart; 안녕하세요\n" +
                            "9. @exampleuser 처럼 @ 뒤에 닉네임을 쓰면 그 사람을 언급하고, 언급된 플레이어는 모루 소리가 납니다. 참고로 exampleuser@ 처럼 닉네임 뒤에 골뱅이를 붙여도 됩니다.\n" +
                            "9. 첫 두 글자인 ^- 는 \u2196 으로 바뀝니다.\n" +
                            " ");
                    break;
                case "nick":
                    sender.sendMessage("채팅에서 띄워지는 닉네임의 색깔을 맘대로 바꿀 수 있는 명령어.\n" +
                            "자동완성에는 16가지 색깔만 뜨는데 그냥 Hex 입력해도 되고, 색깔을 2, 3개 입력하면 그라데이션이 적용됩니다.\n" +
                            "그리고 /nick 채팅색도바꾸기 true 하면 그라데이션의 마지막 색깔로 채팅 색도 바뀝니다. (그라데이션에서만 가능)");
                    break;
                case "xp_calc":
                    sender.sendMessage("/xp_calc [숫자1] [숫자2] -> [숫자1] 레벨에서 [숫자2] 레벨까지 갈려면 경험치가 몇 필요한지와 석영 얼마나 캐야되는지 알려줍니다.");
                    break;
                // "helpme" has its own text here but is absent from the completion list, so it is
                // reached only by typing it.
                case "helpme":
                    sender.sendMessage("이거잖아 뭘 원하는 거야");
                    break;
                case "chat_modify":
                    sender.sendMessage("다른 플레이어 또는 본인의 채팅 스타일을 강제로 변경하는 명령어.\n" +
                            "/chat_modify [닉네임 또는 @s] [변경자]\n" +
                            "[변경자]는 어떤 스타일로 바꿀지 설정하는 건데 자동완성 있으니 그거 보시면 되구요\n" +
                            "취소하려면 /chat_modify [닉네임 또는 @s] undo [취소할 변경자]");
                    break;
                case "check_entities":
                    sender.sendMessage("각 태그를 가진 엔티티의 수, 그리고 각 타입의 엔티티 수를 세줍니다. 콘솔로만 실행할 수 있습니다. (정확히는 타입이 아니고 엔티티의 이름이긴 함)\n" +
                            "여기서 check_entities 100 처럼 뒤에 숫자를 쓰면, 입력한 숫자 이상의 개체만 출력합니다. 100을 쓰면 해당하는 개체가 100개 이상 있어야 출력됩니다.");
                    break;
                case "translate":
                    sender.sendMessage("구글번역기로 번역하기. 자동완성에는 ko, en, ja만 뜨긴 하는데 그냥 구글번역에서 쓸 수 있는 언어면 다 됩니다. 맨 끝에 \" #a\"를 붙이면 번역 결과를 모든 플레이어에게 띄웁니다.");
                    break;
                // Any first argument not matched by a case gets this fallback reply, for example
                // "Date" or a misspelled topic.
                default:
                    sender.sendMessage("그건 또 뭔 구문인가요");
            }
        }catch (Exception e){
            // The catch covers every exception thrown in the try, not only the missing argument,
            // and each one is answered with the same usage hint.
            sender.sendMessage("/helpme [구문] 으로 쓰시죠");
        }
        // False is returned on every path, including after a successful reply. Bukkit treats false
        // as incorrect use and may then also send the usage text registered for the command.
        return false;
    }

    /**
     * Bukkit calls this while the sender types arguments; args holds the words typed so far, and
     * the last one may be partial.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
        // One argument yields the fixed list of nineteen topic names, and Arrays.asList builds a
        // new fixed-size list on each call. For any other count null is returned, which Bukkit
        // takes as a request for its default completion of online player names.
        if(args.length == 1) return Arrays.asList("translate", "time_counter", "check_entities", "set_max_players", "기타기능", "chat_modify", "chatinput", "채팅관련기능", "date", "e", "f", "gradient", "lotto", "motion", "nick", "operate", "rainbow", "super_execute_as", "xp_calc");
        else return null;
    }
}
