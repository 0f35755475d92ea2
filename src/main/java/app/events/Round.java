/*
 * One question round: the question id and the answers given in it, compared by value.
 */
package app.events;

import java.util.Map;

public class Round {
    public String questionId;
    public Map<String,PlayerAnswer> answers;

    public Round() {
    }

    /**
     * The answers map is stored as given; TournamentMatchBuilder writes player answers into it
     * after construction.
     */
    public Round(String questionId, Map<String, PlayerAnswer> answers) {
        this.questionId = questionId;
        this.answers = answers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Round round = (Round) o;

        // Both fields must be non-null; rounds are equal only when the question id and the whole
        // answers map match.
        if (!answers.equals(round.answers)) return false;
        if (!questionId.equals(round.questionId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = questionId.hashCode();
        result = 31 * result + answers.hashCode();
        return result;
    }

}
