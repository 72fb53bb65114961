package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadTest extends ServerRun {
    @Test
    void loadWritesDefaultsAndStopSavesChatModifiers() throws Exception {
        assertEquals("10", read("maxplayers.txt"));
        assertTrue(read("입장메시지.txt").contains("` 님이 오셨어요."));
        assertEquals("", read("savedLocation_world.txt"));
        assertTrue(run("join Steve op", "Steve: /helpme date").contains("to Steve: 현재 날짜를 채팅창에 보여주고"));
        run("Steve: /chat_modify @s dot", "stop");
        assertEquals("Steve: [dot]\n", read("chat_modify.txt"));
    }
}
