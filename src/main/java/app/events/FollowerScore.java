/*
 * Pairs a follower player with a count and a score, held in public fields and with no behavior of
 * its own.
 */
package app.events;

public class FollowerScore {
    public int count;
    public BasePlayer follower;
    public int score;
}
