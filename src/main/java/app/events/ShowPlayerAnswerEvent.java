/*
 * Game event of type show_player_answer, at which the game cannot be joined. It carries the answer
 * id and score, read from the keys answer_id and score.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class ShowPlayerAnswerEvent extends GameEvent {
    public static final String TYPE = "show_player_answer";

    @SerializedName("answer_id")
    public String answerId;
    @SerializedName("score")
    public int score;

    @Override
    public boolean isEventJoinable() {
        return false;
    }
}
