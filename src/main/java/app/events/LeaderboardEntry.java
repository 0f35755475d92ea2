package app.events;

/**
 * Represents a game leaderboard entry.
 */
public class LeaderboardEntry {

    /**
     * No ordering is defined here, so sorting entries is up to callers.
     */
    public String playerId;
    public int score;
}
