/*
 * Game event of type show_correct_answer, at which the game cannot be joined.
 */
package app.events;

public class ShowCorrectAnswerEvent extends GameEvent {
    public static final String TYPE = "show_correct_answer";

    @Override
    public boolean isEventJoinable() {
        return false;
    }

}
