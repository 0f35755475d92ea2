/*
 * Match record listing its battles and the game events in it.
 */
package app.events;

import java.util.List;

public class MatchSummary {
    public List<BattleEntry> battles;
    public List<GameEvent> events;
}
