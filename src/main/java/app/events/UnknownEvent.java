/*
 * Game event with no type constant, at which the game cannot be joined.
 */
package app.events;

public class UnknownEvent extends GameEvent {
    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
