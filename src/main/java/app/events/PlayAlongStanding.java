/*
 * A player's standing on one topic: score, rank, and a boxed qualified flag that may be null,
 * unlike a boolean.
 */
package app.events;

public class PlayAlongStanding {

    public String topicSlug;
    public int score;
    public PlayAlongRank rank;
    public Boolean qualified;
}
