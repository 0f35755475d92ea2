/*
 * One answer with its id, serialized as answer_id, and its answer time, compared by value.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class PlayerAnswer {
    @SerializedName("answer_id")
    public String answerId;
    public Double answerTime;

    public PlayerAnswer() {
    }

    public PlayerAnswer(String answerId, Double answerTime) {
        this.answerId = answerId;
        this.answerTime = answerTime;
    }

    /**
     * Builds the placeholder used when no answer was given, with fixed id and time values.
     */
    public static PlayerAnswer noAnswer() {
        return new PlayerAnswer("-1", 10.0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayerAnswer that = (PlayerAnswer) o;

        // Both fields take part and must be non-null, so the same answer given at different times
        // is unequal; hashCode combines the same two fields.
        if (!answerId.equals(that.answerId)) return false;
        if (!answerTime.equals(that.answerTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = answerId.hashCode();
        result = 31 * result + answerTime.hashCode();
        return result;
    }
}
