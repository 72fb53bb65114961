/*
 * Checks the chat listener's features through the scripted server: mentions with sounds, text
 * swaps and formatting codes, anonymous messages with a number tag, the rp; repeat syntax, and
 * plugin-chat mode, which runs a function instead of sending the line.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerRun {
    @Test
    void mentions() {
        run("join Steve op", "join Alex");
        // An @ before or after a name pings only that player, and both forms are shown as @Alex in
        // yellow.
        for (String line : new String[] {"Steve: @Alex", "Steve: Alex@"}) {
            String out = run(line);
            assertTrue(out.contains("sound to Alex: BLOCK_ANVIL_PLACE"));
            assertFalse(out.contains("sound to Steve"));
            assertTrue(out.contains("§r> §e@Alex\n"));
        }
        String out = run("Steve: @everyone");
        // @everyone pings the sender as well.
        assertTrue(out.contains("sound to Steve: BLOCK_ANVIL_PLACE") && out.contains("sound to Alex: BLOCK_ANVIL_PLACE"));
        assertTrue(out.contains("§r> §e@everyone\n"));
    }

    @Test
    void textSwapsAndFormats() {
        run("join Steve");
        String out = run("Steve: 됬 되서 됌 됄 :thinking: <3", "Steve: ^-x", "Steve: bb\\", "Steve: pp\\", "Steve: bb\\ x",
                "Steve: |bold", "Steve: ~strike");
        // A trailing backslash turns bb or pp into a thumb emoji only when nothing follows it.
        for (String s : new String[] {"됐 돼서 됨 될 (╭ರ_•́) \uD83E\uDD0D", "↖x", "👍", "👎", "bb\\ x", "§lbold", "§mstrike"}) {
            assertTrue(out.contains("§r> " + s + "\n"), s);
        }
    }

    @Test
    void anonymousAndRepeat() {
        run("join Steve", "join Alex");
        String out = run("Steve: hi`fox", "Steve: hi`");
        // Steve's number is the same with or without a nickname and Bob's is different, so the
        // number depends on the sender and not on the name shown.
        assertTrue(out.contains("to Alex: fox§7(802088) §fhi\n") && out.contains("to Alex: 익명§7(802088) §fhi\n"));
        assertTrue(run("join Bob", "Bob: hi`").contains("to Alex: 익명§7(66965) §fhi\n"));
        out = run("Steve: rp;3;ab", "Steve: rp;ab", "Steve: rp;3;ab-");
        // rp;3;ab repeats with spaces three times, rp;ab defaults to twenty, and a trailing -
        // drops the spaces.
        for (String s : new String[] {"ab ab ab ", "ab ".repeat(20), "ababab"}) {
            assertTrue(out.contains("§r> " + s + "\n"), s);
        }
        assertTrue(run("Steve: rp;").startsWith("to Steve: §c다음과 같은 오류가 발생했습니다."));
    }

    @Test
    void pluginChatModeRunsFunctionInsteadOfChat() {
        run("join Steve op", "join Alex", "Steve: /chatinput start");
        String out = run("Steve: say \"hi\" a\\b");
        // Double quotes become paired single quotes and a backslash becomes ∖ before the text is
        // put into the function's arguments.
        assertTrue(out.contains("Steve ran /function etc:pluginchat {chat:\"say ''hi'' a∖b\",nick:\"Steve\"}"));
        assertFalse(out.contains("to "));
        run("Steve: /chatinput stop");
        out = run("Steve: back");
        assertTrue(out.contains("to Alex: <") && out.contains("§r> back\n") && !out.contains("ran /"));
    }
}
