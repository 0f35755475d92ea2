/*
 * A game as a timeline item, keyed by game id and typed "game".
 */
package app.events;

public class GameItem extends GameInfo implements TimelineItem {

    public static final String TYPE = "game";

    public final String type = TYPE;

    @Override
    public String getId() {
        return gameId;
    }

    @Override
    public Long getTimestamp() {
        // Uses the end time when it is set, otherwise the start time.
        if (ended != null)
            return ended.getTime();
        else
            return started.getTime();
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
