// Stand-in for the Minecraft server: a small in-memory server behind the Bukkit API stand-in.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** The main scoreboard, in memory: objectives by name, each with a score per entry. */
final class StandInScoreboard implements ScoreboardManager, Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    @Override
    public Scoreboard getMainScoreboard() {
        return this;
    }

    @Override
    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    @Override
    public Objective registerNewObjective(String name, Criteria criteria, String displayName) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name " + name + " already exists");
        }
        Map<String, Integer> scores = new HashMap<>();
        Objective objective = entry -> new Score() {
            @Override public int getScore() {
                return scores.getOrDefault(entry, 0);
            }

            @Override public void setScore(int score) {
                scores.put(entry, score);
            }
        };
        objectives.put(name, objective);
        return objective;
    }
}
