/*
 * Drives a scripted server through ServerRun's run, which takes lines of joins, chat and commands
 * and returns the output as text. The tests check standing chat modifiers from start to finish:
 * adding and undoing them, tab completion, keeping them across a stop and start, and the one-time
 * m; syntax.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatModifyTest extends ServerRun {
    @Test
    void standingModifierChangesChatAndWhispersUntilUndone() throws Exception {
        // Alex receives Steve's chat, so lines starting "to Alex:" show what other players see.
        run("join Steve op", "join Alex");
        String out = run("Steve: /chat_modify @s heart", "Steve: 안녕");
        assertTrue(out.contains("to Alex: ") && out.contains("§r> 안녕♥\n"));
        // The log holds both the changed line and the line as typed.
        assertTrue(out.contains("[INFO] 채팅 - <Steve> 안녕♥  //  MODIFIED FROM 안녕"));
        // The mark goes before the trailing ㅋㅋ run, as ChatModifier.addAtEnd places it.
        assertTrue(run("Steve: 안녕ㅋㅋ").contains("§r> 안녕♥ㅋㅋ\n"));
        // A line that is only a mention is logged without the modifier.
        assertTrue(run("Steve: @Alex").contains("[INFO] 채팅 - <Steve> @Alex\n"));
        assertTrue(run("Steve: /w Alex hi").contains("to Alex: §7§oSteve이(가) 보낸 메시지: hi♥"));
        run("stop");
        // Stopping and starting again checks that the modifier list survives a restart and is not
        // only held in memory.
        start();
        assertTrue(run("join Steve op", "Steve: 안녕").contains("§r> 안녕♥\n"));
        assertTrue(run("Steve: /chat_modify Steve undo heart", "Steve: 안녕").contains("§r> 안녕\n"));
    }

    @Test
    void unknownModifierOrMissingArgumentChangesNothing() {
        run("join Steve op");
        String out = run("Steve: /chat_modify @s nosuch", "Steve: /chat_modify @s undo heart", "Steve: /chat_modify @s", "Steve: 안녕");
        assertTrue(out.contains("to Steve: 그런 변경자는 없습니다"));
        assertTrue(out.contains("to Steve: Steve에게 heart 변경자는 적용되어 있지 않습니다."));
        assertTrue(out.contains("to Steve: /chat_modify [닉네임 또는 @s] [변경자]"));
        assertTrue(out.contains("§r> 안녕\n"));
    }

    @Test
    void tabCompletesNamesThenModifiersThenThePlayersOwn() {
        run("join Steve op", "Steve: /chat_modify @s dot");
        assertTrue(run("tab Steve: /chat_modify ").contains("completions: [Steve, @s]"));
        String modifiers = run("tab Steve: /chat_modify @s ");
        assertTrue(modifiers.contains("heart") && modifiers.contains("dot") && modifiers.contains("undo"));
        assertTrue(run("tab Steve: /chat_modify @s undo ").contains("completions: [dot]"));
    }

    @Test
    void oneTimeModifiersApplyOnlyWithoutAStandingOne() {
        run("join Steve op");
        // dot,heart adds .♥ while heart,dot adds ♥., so the order of the names decides the order
        // of the marks.
        assertTrue(run("Steve: m; dot,heart; 안녕하세요").contains("§r> 안녕하세요.♥\n"));
        assertTrue(run("Steve: m; heart,dot; 안녕").contains("§r> 안녕♥.\n"));
        // More than one text part after the names is rejected.
        assertTrue(run("Steve: m; dot; 안녕; 하세요").contains("입력이 잘못되었습니다."));
        // Once a standing modifier is set, a one-time modifier is refused and nothing reaches
        // chat.
        String refused = run("Steve: /chat_modify @s dot", "Steve: m; heart; 안녕");
        assertTrue(refused.contains("to Steve: 당신의 현재 채팅이 채팅 변경자에 의해 변경되었으므로"));
        assertFalse(refused.contains("§r> "));
    }
}
