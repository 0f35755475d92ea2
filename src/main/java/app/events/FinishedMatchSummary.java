package app.events;

/**
 * What a finished match leaves for its rematch: the players, the match channel and topic, and
 * whether the opponent was a ghost.
 */
public class FinishedMatchSummary {
    public final String playerId;
    public final String channelName;
    public final String opponentId;
    public final String opponentName;
    public final String topicSlug;
    public final String topicName;
    public final String matchId;
    public final boolean ghost;

    public FinishedMatchSummary(String playerId, String channelName, String opponentId, String opponentName,
                         String topicSlug, String topicName, String matchId, boolean ghost) {
        this.playerId = playerId;
        this.channelName = channelName;
        this.opponentId = opponentId;
        this.opponentName = opponentName;
        this.topicSlug = topicSlug;
        this.topicName = topicName;
        this.matchId = matchId;
        this.ghost = ghost;
    }

}
