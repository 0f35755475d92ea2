/*
 * Game event of type show_end, at which the game can be joined.
 */
package app.events;

public class ShowEndEvent extends GameEvent {
    public static final String TYPE = "show_end";

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
