/*
 * Game event at which the game can be joined. It carries a question and its round number, read
 * from the round key.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class ShowQuestionEvent extends GameEvent {
    public static final String TYPE = "show_question";

    public Question question;
    @SerializedName("round")
    public int round;

    @Override
    public boolean isEventJoinable() {
        return true;
    }
}
