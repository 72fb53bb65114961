/*
 * Checks rainbow and gradient through the scripted server: the coloured line sent, the JSON copied
 * on click, the usage messages and tab completion.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColouredTextTest extends ServerRun {
    @Test
    void rainbowGivesAColourPerCharacterAndCopiesItsJson() {
        run("join Steve op");
        String out = run("Steve: /rainbow hello world");
        // The first letter of a rainbow has hue 0, which is pure red #FF0000.
        assertTrue(out.contains("to Steve: §f§x§F§F§0§0§0§0h"));
        assertTrue(out.contains("[click: COPY_TO_CLIPBOARD [{\"text\":\"h\",\"color\":\"#FF0000\"},"));
        assertTrue(out.contains("{\"text\":\" \",\"color\":"));
        // "hello world" is eleven characters with the space, so the JSON has eleven text parts.
        assertEquals(11, out.split("\"text\"").length - 1);
        assertTrue(run("Steve: /rainbow").contains("to Steve: /rainbow [문자열...] 로 쓰시죠"));
        assertTrue(run("tab Steve: /rainbow ").contains("completions: []"));
    }

    @Test
    void gradientRunsFromTheFirstColourToTheSecond() {
        run("join Steve op");
        // The midpoint of #FF5555 and #5555FF is #AA55AA, which goes to the space.
        assertTrue(run("Steve: /gradient red #5555ff a b").contains("§x§F§F§5§5§5§5a§x§A§A§5§5§A§A §x§5§5§5§5§F§Fb [click: COPY_TO_CLIPBOARD "
                + "[{\"text\":\"a\",\"color\":\"#FF5555\"},{\"text\":\" \",\"color\":\"#AA55AA\"},{\"text\":\"b\",\"color\":\"#5555FF\"}]]"));
        assertTrue(run("Steve: /gradient red").contains("to Steve: /gradient [색깔1] [색깔2] [문구...] 로 쓰시죠"));
        assertTrue(run("Steve: /gradient red nosuch hi").contains("to Steve: 그건 또 뭔 색깔인가요"));
        // Colour names are offered for the first two arguments only.
        assertTrue(run("tab Steve: /gradient red ").contains("light_purple"));
        assertTrue(run("tab Steve: /gradient red blue ").contains("completions: []"));
    }
}
