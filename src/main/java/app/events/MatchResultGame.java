/*
 * Game part of a match result: nested state, id, per-player data, questions and tournament.
 */
package app.events;

import java.util.List;
import java.util.Map;

public class MatchResultGame
{
    public GameState game;
    public String id;
    public Map<String,PlayerGameData> players;
    public List<Question> questions;
    public Tournament tournament;
}
