/*
 * Game event of type vibration, at which the game cannot be joined.
 */
package app.events;

public class VibrationEvent extends GameEvent {
    public static final String TYPE = "vibration";

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
