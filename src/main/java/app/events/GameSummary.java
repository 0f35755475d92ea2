/*
 * Short match summary: game id, opponent, start time and topic.
 */
package app.events;

import java.util.Date;

public class GameSummary {
    public String gameId;
    public BasePlayer opponent;
    public Date gameStarted;
    public Topic topic;
}
