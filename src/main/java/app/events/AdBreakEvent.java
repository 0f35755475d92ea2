/*
 * Game event of type ad_break, at which the game cannot be joined.
 */
package app.events;

public class AdBreakEvent extends GameEvent {
    public static final String TYPE = "ad_break";

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
