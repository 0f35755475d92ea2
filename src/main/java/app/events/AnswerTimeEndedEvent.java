/*
 * Game event of type answer_time_ended, at which the game cannot be joined.
 */
package app.events;

public class AnswerTimeEndedEvent extends GameEvent {
    public static final String TYPE = "answer_time_ended";

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
