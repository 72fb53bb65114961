/*
 * Checks that the join and quit lines come from the message files with the player's name filled
 * in, and that an @mention alerts a player only while they are online.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JoinQuitTest extends ServerRun {
    private static boolean showsOneOf(String out, String file) throws Exception {
        // Any one line of the file counts, with each backtick replaced by the player's name, so
        // the check passes whichever line was picked.
        return Arrays.stream(read(file).split("\\R")).anyMatch(line -> out.contains("to Steve: §e" + line.replace("`", "Alex") + "\n"));
    }

    @Test
    void joinAndQuitLinesNameThePlayerWhoCanBeMentionedMeanwhile() throws Exception {
        assertTrue(showsOneOf(run("join Steve op", "join Alex"), "입장메시지.txt"));
        String mention = run("Steve: @Alex");
        // A mention of an online player plays an anvil sound to that player and highlights the
        // mention in yellow.
        assertTrue(mention.contains("sound to Alex: BLOCK_ANVIL_PLACE") && mention.contains("§r> §e@Alex"));
        assertTrue(showsOneOf(run("quit Alex"), "퇴장메시지.txt"));
        String afterQuit = run("Steve: @Alex");
        // Once Alex has quit, the mention plays no sound and stays uncoloured.
        assertFalse(afterQuit.contains("sound to"));
        assertTrue(afterQuit.contains("§r> @Alex"));
    }
}
