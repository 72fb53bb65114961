/*
 * Checks that the first load writes the default files and that a stop saves chat modifiers. It
 * also checks that modifiers, join messages and saved locations with Korean names survive a
 * restart even when the quit message file has been deleted.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class LoadTest extends ServerRun {
    @Test
    void loadWritesDefaultsAndStopSavesChatModifiers() throws Exception {
        // A fresh folder gets a player limit of 10 and an empty location file for the world.
        assertEquals("10", read("maxplayers.txt"));
        assertTrue(read("입장메시지.txt").contains("` 님이 오셨어요."));
        assertEquals("", read("savedLocation_world.txt"));
        assertTrue(run("join Steve op", "Steve: /helpme date").contains("to Steve: 현재 날짜를 채팅창에 보여주고"));
        run("Steve: /chat_modify @s dot", "stop");
        // Each modifier is written as "name: [modifiers]" on stop.
        assertEquals("Steve: [dot]\n", read("chat_modify.txt"));
    }

    /** pom.xml runs this class a second time with EUC-KR as the platform charset. */
    @Test
    void modifiersMessagesAndLocationsSurviveRestartWithoutQuitFile() throws Exception {
        run("join Steve op", "Steve: /chat_modify @s dot", "tp Steve 1 2 3", "Steve: /e add 우리집", "stop");
        // The quit message file is removed before the restart, so loading must cope without it.
        Files.delete(Path.of("plugins\\UselessUsefulPluginDistr\\퇴장메시지.txt"));
        start();
        String out = run("join Steve op", "Steve: 안녕", "Steve: /e tp 우리집");
        // The join line comes from the message file, not the server's own default.
        assertFalse(out.contains("joined the game"), out);
        // The dot modifier appends a full stop to the chat line.
        assertTrue(out.contains("§r> 안녕.\n"), out);
        assertTrue(out.contains("Steve teleported to 1.0 2.0 3.0\nto Steve: §6우리집§f(으)로 TP되었습니다."), out);
    }
}
