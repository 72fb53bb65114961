/*
 * Checks that /nick colours each letter of the name: one colour paints the whole name, and two or
 * three colours blend from letter to letter as § hex codes. It also checks the option that carries
 * the colour on after the name, and the refusal of unknown colour names.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NickTest extends ServerRun {
    @Test
    void nickColoursTheNameWithOneTwoOrThreeColours() {
        run("join Steve op");
        // The name red gives the single hex colour ff5555 for the whole name.
        assertTrue(run("Steve: /nick red", "Steve: hi").contains("to Steve: <§x§f§f§5§5§5§5Steve§r> hi"));
        // Five letters blend in quarter steps from FF0000 to 0000FF: FF0000, BF0040, 800080,
        // 4000BF, 0000FF.
        assertTrue(run("Steve: /nick #ff0000 #0000ff", "Steve: hi").contains(
                "to Steve: <§x§F§F§0§0§0§0S§x§B§F§0§0§4§0t§x§8§0§0§0§8§0e§x§4§0§0§0§B§Fv§x§0§0§0§0§F§Fe§r> hi"));
        assertTrue(run("Steve: /nick red green blue", "Steve: hi").contains(
                "to Steve: <§x§F§F§5§5§5§5S§x§5§5§F§F§5§5t§x§5§5§F§F§5§5e§x§5§5§A§A§A§Av§x§5§5§5§5§F§Fe§r> hi"));
        // With the chat colour option on, the reset code before ">" is gone, so the last colour
        // carries into the message.
        assertTrue(run("Steve: /nick 채팅색도바꾸기 true", "Steve: /nick #ff0000 #0000ff", "Steve: hi")
                .contains("§x§0§0§0§0§F§Fe> hi"));
    }

    @Test
    void unknownColourIsRefusedAndCompletionOffersTheSixteen() {
        run("join Steve op", "Steve: /nick red");
        // An unknown colour leaves the earlier red nick in place, and a bare /nick prints the
        // usage text.
        String out = run("Steve: /nick red notacolor", "Steve: /nick", "Steve: hi");
        assertTrue(out.contains("to Steve: /nick [색1] [색2] [색3] 으로 쓰시죠"));
        assertTrue(out.contains("<§x§f§f§5§5§5§5Steve§r> hi"));
        assertTrue(run("tab Steve: /nick ").contains("completions: [black, dark_blue, dark_green, dark_aqua, dark_red, "
                + "dark_purple, gold, gray, dark_gray, blue, green, aqua, red, light_purple, yellow, white]"));
    }
}
