/*
 * Runs the plug-in's commands through a live server and checks what it prints. Each test joins
 * players ("op" makes them operators) and then feeds input lines. "Name: /cmd" lines run a command
 * as that player, "tab Name: ..." lines print a completion list, and bare lines run on the
 * console. ServerRun gives every test a fresh server in an emptied folder, so saved locations and
 * scores start empty. The assertions compare exact message text, including § colour codes, so
 * changing a message's wording or formatting breaks them.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerRun {
    @Test
    void helpme() {
        run("join Steve op");
        assertTrue(run("Steve: /helpme lotto").contains("to Steve: /lotto [숫자1] [숫자2]"));
        assertTrue(run("Steve: /helpme").contains("to Steve: /helpme [구문] 으로 쓰시죠"));
        assertTrue(run("Steve: /helpme Date").contains("to Steve: 그건 또 뭔 구문인가요"));
        // The completions for an empty topic also serve as the list of topics; the loop below
        // requires each offered topic to have its own help text rather than the unknown-topic
        // reply.
        String tab = run("tab Steve: /helpme ");
        assertTrue(tab.startsWith("completions: [translate, time_counter,"));
        for (String topic : tab.substring(tab.indexOf('[') + 1, tab.indexOf(']')).split(", ")) {
            assertFalse(run("Steve: /helpme " + topic).contains("그건 또 뭔"), topic);
        }
        // Once a topic is given, the help completer offers nothing, and the server falls back to
        // online player names, here only Steve.
        assertEquals("completions: [Steve]\n", run("tab Steve: /helpme date "));
    }

    @Test
    void lotto() {
        run("join Steve op", "join Alex op");
        // With the range 1 to 1 and three draws, every draw is 1, so a win is certain and its
        // chance prints as 1 in 1 (100.0 %).
        String win = run("Steve: /lotto 1 1 3 t t");
        assertTrue(win.contains("to Alex: §l§a\n당첨!!   §61§61§61§7    \n     ( 당첨확률: 1 분의 1 or 100.0 % )"));
        assertTrue(win.contains("sounds stopped for Alex\nsound to Steve: UI_TOAST_CHALLENGE_COMPLETE\nsound to Alex: UI_TOAST"));
        // Range 1 to 2 with three draws: 2 of the 2^3 = 8 outcomes have all draws equal, which
        // matches the printed 25.0 %.
        String bar = run("Steve: /lotto 1 2 3 t a");
        assertTrue(bar.contains("ACTION_BAR to Alex: ") && bar.contains("( 당첨확률: 25.0 % )"));
        // Prefixing "\n" lets the check also catch a plain chat line to Alex at the very start of
        // the output.
        assertFalse(("\n" + bar).contains("\nto Alex: "));
        assertEquals("to Steve: x부분에는 true/false를 써야 합니다.\n", run("Steve: /lotto 1 2 3 x a"));
        assertEquals("to Steve: a 대신에 정수를 입력하시죠\n", run("Steve: /lotto a 2 3 t a"));
        // Only numbers from 0 to 35 are accepted, so -3 is refused.
        assertEquals("to Steve: 숫자1과 숫자2는 0 ~ 35여야 되구요\n", run("Steve: /lotto -3 5 3 t t"));
        // With one argument missing, the command prints its usage text.
        assertTrue(run("Steve: /lotto 1 2 3 t").startsWith("to Steve: 사용법: /lotto (숫자1) (숫자2) (숫자3)"));
    }

    @Test
    void flyspeed() {
        run("join Steve op", "join Alex op");
        assertTrue(run("Steve: /flyspeed @s 0.5").contains("fly speed of Steve set to 0.5"));
        // /f reaches the same command, @a covers every online player, and a negative speed is
        // accepted.
        String all = run("Steve: /f @a -0.3");
        assertTrue(all.contains("fly speed of Steve set to -0.3") && all.contains("fly speed of Alex set to -0.3"));
        // The trailing "/flyspeed" line is what the server prints when the executor returns false,
        // so these exact outputs expect a false return.
        assertEquals("fly speed of Alex set to 0.2\nto Steve: /flyspeed\n", run("Steve: /f Alex 0.2"));
        // A speed outside -1 to 1 is refused with the error line.
        assertEquals("to Steve: 잘못 입ㄹ겨함\nto Steve: /flyspeed\n", run("Steve: /f Alex 1.5"));
        assertTrue(run("Steve: /f @s fast").contains("to Steve: 잘못 입ㄹ겨함"));
    }

    @Test
    void motion() {
        // Sets score xm in objective motion to 25 for the "name;divisor" arguments below.
        run("join Steve op", "join Alex op", "scoreboard players set xm motion 25");
        assertTrue(run("Steve: /motion Alex 1.5 -2 3").contains("velocity of Alex set to 1.5,-2.0,3.0"));
        // "xm;10" gives 25 / 10 = 2.5, "xm;-5" gives 25 / -5 = -5.0, and a bare "xm" gives 25.0.
        assertTrue(run("Steve: /motion @s xm;10 xm;-5 xm").contains("velocity of Steve set to 2.5,-5.0,25.0"));
        // Each component is clamped to between -10000 and 10000.
        assertTrue(run("Steve: /motion @s 99999 -99999 0").contains("set to 10000.0,-10000.0,0.0"));
        assertTrue(run("Steve: /motion @s 1").contains("to Steve: 잘못 입력함"));
    }

    @Test
    void location() throws Exception {
        // Bob joins without op, so he only receives announcements and is refused tp later.
        run("join Steve op", "join Bob", "tp Steve 12.9 64 -3.7");
        // The coordinates are truncated toward zero (12.9 → 12, -3.7 → -3). The underscore shows
        // as a space, and the announcement reaches other players such as Bob.
        assertTrue(run("Steve: /location add my_home")
                .contains("to Bob: §6Steve§f이(가) §emy home§f의 위치를 §a12, 64, -3§f(으)로 저장했습니다"));
        // /e is the short form of /location. A second entry with the same name is refused.
        assertTrue(run("Steve: /e add my_home").contains("to Steve: 그 이름으로 이미 뭔가가 있습니다"));
        // Names containing a parenthesis are refused.
        assertTrue(run("Steve: /e add a(b").contains("to Steve: 얘! 괄호를 쓰면 안 된단다."));
        run("tp Steve 1 2 3", "Steve: /e add far");
        assertEquals("to Steve: [§emy home: §a12 64 -3§r]\n", run("Steve: /e get my_home"));
        assertTrue(run("Steve: /e all").contains("to Steve: [§emy home: §a12 64 -3§r]\nto Steve: [§efar: §a1 2 3§r]\n"));
        assertTrue(run("Steve: /e change far base").contains("to Bob: Steve§f이(가) §efar§f을(를) §abase§f(으)로 변경했습니다"));
        assertTrue(run("Steve: /e change base my_home").contains("to Steve: 얘! 그 이름으로 이미 뭔가가 있단다"));
        assertTrue(run("Steve: /e tp base").contains("Steve teleported to 1.0 2.0 3.0\nto Steve: §6base§f(으)로 TP되었습니다."));
        assertTrue(run("Steve: /e tp far").contains("to Steve: 얘! 그런 장소는 없단다"));
        // Bob runs the tp himself and, as a non-operator, is refused, so no teleport happens.
        String refused = run("Steve: /super_execute_as Bob e tp base");
        assertTrue(refused.contains("to Bob: 자~ tp는 오피가 있어야 한단다~") && !refused.contains("teleported"));
        assertTrue(run("Steve: /e help").contains("to Steve: /location add (텍스트): 현재 위치를"));
        // An empty argument lists the subcommands, and after tp or get the saved names follow.
        assertEquals("completions: [tp, get, help, add, change, all]\n", run("tab Steve: /e "));
        assertTrue(run("tab Steve: /e tp ").contains(", my_home, base]"));
        assertTrue(run("tab Steve: /e get ").contains(", my_home, base]"));
        // After a complete tp line the list is empty rather than null, so no player names are
        // offered.
        assertEquals("completions: []\n", run("tab Steve: /e tp base "));
    }

    @Test
    void date() {
        run("join Steve op");
        LocalDate d = LocalDate.now();
        assertTrue(run("Steve: /date").contains("to Steve: 현재 시간: §a" + d.getYear() + "§r년 §a" + d.getMonthValue() + "§r월 §a"));
        // Run from the console, /date writes the current year and month into the date objective,
        // replacing the 0 set first.
        assertEquals("to CONSOLE: /date\nyear has " + d.getYear() + " [date]\nmonth has " + d.getMonthValue() + " [date]\n",
                run("scoreboard players set year date 0", "date", "scoreboard players get year date", "scoreboard players get month date"));
    }

    @Test
    void checkEntities() {
        // This leaves 3 boss tags (the tagged zombie, the cow and Steve), one x tag, and two
        // untagged entities (the first zombie and Alex).
        run("join Steve op", "join Alex op", "summon Zombie", "summon Zombie boss", "summon Cow boss x", "tag Steve add boss");
        assertTrue(run("Steve: /check_entities").contains("to Steve: §c콘솔로만 실행할 수 있습니다."));
        String all = run("check_entities");
        for (String s : List.of("boss: §f3", "x: §f1", "태그 없음: §f2", "Zombie: §f2", "Cow: §f1", "Steve: §f1")) {
            assertTrue(all.contains("to CONSOLE: §f" + s + "\n"), s);
        }
        // The argument 2 keeps only the counts of at least 2.
        String two = run("check_entities 2");
        assertTrue(two.contains("§fboss: §f3") && two.contains("§f태그 없음: §f2") && two.contains("§fZombie: §f2"));
        assertFalse(two.contains("Cow") || two.contains("§fx:") || two.contains("Steve: "));
    }
}
