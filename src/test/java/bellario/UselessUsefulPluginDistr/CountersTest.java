/*
 * Checks the counter commands: experience between two levels, days between today and a date, and a
 * console-only player limit that is saved to a file and read again after a restart.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class CountersTest extends ServerRun {
    @Test
    void xpCalcTellsPointsAndQuartzOres() {
        run("join Steve op");
        // The ore counts match the points divided by 3.5 and rounded up: 1395 / 3.5 = 398.6 → 399,
        // and 2760 / 3.5 = 788.6 → 789.
        assertTrue(run("Steve: /xp_calc 0 30").contains("to Steve: 0레벨에서 30레벨까지 필요한 경험치: 1395 (네더 석영 광석 399개)"));
        assertTrue(run("Steve: /xp_calc 10 40").contains("필요한 경험치: 2760 (네더 석영 광석 789개)"));
        assertTrue(run("Steve: /xp_calc a 3").contains("to Steve: /xp_calc [숫자1] [숫자2] 로 쓰시죠"));
    }

    @Test
    void timeCounterCountsDaysBothWays() {
        LocalDate today = LocalDate.now();
        LocalDate before = today.minusDays(10);
        LocalDate after = today.plusDays(10);
        run("join Steve op");
        assertTrue(run("Steve: /time_counter " + before.getYear() + " " + before.getMonthValue() + " " + before.getDayOfMonth())
                .contains("부터 오늘까지 10일 지났습니다."));
        assertTrue(run("Steve: /time_counter " + after.getYear() + " " + after.getMonthValue() + " " + after.getDayOfMonth())
                .contains("까지 10일 남았습니다."));
        assertTrue(run("Steve: /time_counter " + today.getYear() + " " + today.getMonthValue() + " " + today.getDayOfMonth())
                .contains("은(는) 오늘입니다."));
        // February has no 30th, so the date is rejected with the usage text.
        assertTrue(run("Steve: /time_counter 2026 2 30").contains("to Steve: /time_counter [년] [월] [일] 로 쓰시죠"));
        // After a year, the completion offers the current month.
        assertTrue(run("tab Steve: /time_counter " + today.getYear() + " ").contains("completions: [" + today.getMonthValue() + "]"));
    }

    @Test
    void setMaxPlayersIsConsoleOnlyAndKeptAcrossAStart() throws Exception {
        assertTrue(run("set_max_players x").contains("to CONSOLE: set_max_players [숫자] 로 쓰시죠"));
        assertTrue(run("set_max_players 1").contains("to CONSOLE: 최대 인원 수를 1명으로 설정했습니다."));
        assertTrue(run("join Steve op", "join Alex").contains("Alex could not join: the server is full"));
        assertTrue(run("Steve: /set_max_players 5").contains("to Steve: §c콘솔로만 실행할 수 있습니다."));
        // Stops and starts again in the same folder, so the limit of 1 must come back from disk.
        run("stop");
        start();
        assertTrue(run("join Steve op", "join Alex").contains("Alex could not join: the server is full"));
    }
}
