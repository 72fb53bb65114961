/*
 * Checks /operate, which compares or counts strings and writes the outcome to score "result" in
 * objective "var" (1 for true, 0 for false). It also checks the replace form, which stores text
 * through a console /data command, and /super_execute_as, which makes each target player run a
 * command as themselves.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FunctionToolsTest extends ServerRun {
    private String result(String operation) {
        // Runs the operation and then reads the score in the same call, so the returned output
        // holds the "result has" line.
        return run("Steve: /operate " + operation, "scoreboard players get result var");
    }

    @Test
    void operateComparesAndCountsIntoTheResultScore() {
        run("join Steve op");
        assertTrue(result("abc equals abc").contains("result has 1 [var]"));
        assertTrue(result("abc equals abd").contains("result has 0 [var]"));
        assertTrue(result("abc contains bc").contains("result has 1 [var]"));
        assertTrue(result("abc endsWith ab").contains("result has 0 [var]"));
        assertTrue(result("abc startsWith ab").contains("result has 1 [var]"));
        // "banana" contains "a" three times.
        assertTrue(result("banana count a").contains("result has 3 [var]"));
        assertTrue(run("Steve: /operate abc is abc", "Steve: /operate abc").contains("to Steve: /operate [문자열1]"));
    }

    @Test
    void operateReplaceStoresTheResult() {
        run("join Steve op");
        // BLANK stands for an empty replacement, so every "a" disappears from the joined source
        // text "banana split".
        assertTrue(run("Steve: /operate replace a with BLANK from banana split")
                .contains("CONSOLE ran /data modify storage operations replace_result set value \"bnn split\""));
        // SPACE stands for a space, and a backtick in the replacement becomes a space, so "a b"
        // becomes "ax yb".
        assertTrue(run("Steve: /operate replace SPACE with x`y from a b")
                .contains("set value \"ax yb\""));
    }

    @Test
    void superExecuteAsMakesEachTargetRunTheCommand() {
        run("join Steve op", "join Alex", "join Sophie", "tag Alex add x");
        String tagged = run("Steve: /super_execute_as @a[tag=x] date");
        assertTrue(tagged.contains("to Alex: 현재 시간"));
        assertFalse(tagged.contains("to Steve: 현재 시간") || tagged.contains("to Sophie: 현재 시간"));
        String all = run("Steve: /super_execute_as @a time set day");
        assertTrue(all.contains("Steve ran /time set day") && all.contains("Alex ran /time set day") && all.contains("Sophie ran /time set day"));
        assertTrue(run("Steve: /super_execute_as Sophie date").contains("to Sophie: 현재 시간"));
        // An unknown name is reported to the sender instead of being run.
        assertTrue(run("Steve: /super_execute_as Nobody date").contains("to Steve: §c존재하지 않는 플레이어입니다."));
    }
}
