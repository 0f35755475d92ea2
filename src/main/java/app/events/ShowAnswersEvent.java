/*
 * Game event of type show_answers, at which the game cannot be joined.
 */
package app.events;

public class ShowAnswersEvent extends GameEvent {
    public static final String TYPE = "show_answers";

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
