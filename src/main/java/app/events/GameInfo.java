/*
 * Game list entry for one match between challenger and challengee, with its topic, timing, flags
 * and a state string. The nested result holds the winner, loser, surrender and tie data, plus xp
 * keyed by string.
 */
package app.events;

import java.util.Date;
import java.util.Map;

public class GameInfo {
    public BasePlayer challengee;
    public BasePlayer challenger;
    public Date ended;
    public String gameId;
    public GameResult result;
    public Date started;
    public Topic topic;
    public boolean xpCollected;
    public String state;
    public boolean async;
    public boolean rejected;

    /**
     * Values expected in state, telling whose turn it is or that the game has not begun.
     */
    public static final String STATE_MY_TURN = "myturn";
    public static final String STATE_THEIR_TURN = "theirturn";
    public static final String STATE_NOT_STARTED = "notstarted";

    public static class GameResult {
        public String loserId;
        public Boolean networkError;
        public String surrenderedId;
        public Boolean wasTie;
        public String winnerId;
        public Map<String, Integer> xps;
    }
}
