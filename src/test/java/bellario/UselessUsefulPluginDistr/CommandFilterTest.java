/*
 * Checks how player commands are filtered: non-ops may only whisper, while ops have some commands
 * blocked and others passed through or handled by the plugin.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandFilterTest extends ServerRun {
    @Test
    void nonOpMayOnlyWhisper() {
        run("join Steve op", "join Alex");
        // assertEquals on the whole output shows that nothing else is sent.
        assertEquals("to Alex: §c당신은 오피가 없습니다.\n", run("Alex: /say hi"));
        assertEquals("to Alex: §7§oSteve에게 보낸 메시지: hi\nto Steve: §7§oAlex이(가) 보낸 메시지: hi\n",
                run("Alex: /w Steve hi"));
        assertTrue(run("Alex: /w Steve please stop").contains("to Steve: §7§oAlex이(가) 보낸 메시지: please stop\n"));
        // Whispering to a player who is not online ends in the no-such-player message.
        assertTrue(run("Alex: /msg Bob hi").endsWith("to Alex: §c존재하지 않는 플레이어입니다.\n"));
    }

    @Test
    void opCommandsFilteredOrPassed() {
        run("join Steve op", "join Alex");
        assertEquals("to Steve: 스키마틱 삭제하지 마세요!\n",
                run("Steve: /kill @e", "Steve: /stop", "Steve: /minecraft:stop", "Steve: /schem delete x"));
        assertEquals("Steve ran /time set day\nSteve ran /stopsound Steve\n",
                run("Steve: /time set day", "Steve: /stopsound Steve"));
        // say and me are shown to every player in their own format instead of being run.
        assertEquals("to Steve: [Steve] hi all\nto Alex: [Steve] hi all\nto Steve: * Steve waves\nto Alex: * Steve waves\n",
                run("Steve: /say hi all", "Steve: /me waves"));
    }
}
