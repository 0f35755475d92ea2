/*
 * One play-along battle: its topic, opponent and start time, plus running score lists for both
 * sides that start empty rather than null.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

public class PlayAlongBattle {

    public Topic topic;
    public int numberOfBattle;
    public double startTime;
    public List<Integer> cumulativeOpponentScore = new ArrayList<>();
    public List<Integer> cumulativePlayerScore = new ArrayList<>();
    public Player opponent;


}
