/*
 * The answers given to one question, keyed by player id when filled by MatchData.Builder.
 */
package com.solvotec.entities.game;

import java.util.Map;

public class Round {
    public String questionId;
    public Map<String, PlayerAnswer> answers;

    public Round() {
    }

    public Round(String questionId, Map<String, PlayerAnswer> answers) {
        this.questionId = questionId;
        this.answers = answers;
    }

    /**
     * Compares the contents of the answers map and questionId, and both must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Round round = (Round) o;

        if (!answers.equals(round.answers)) return false;
        if (!questionId.equals(round.questionId)) return false;

        return true;
    }

    /**
     * The hash depends on the answers map, so adding answers after a Round is placed in a
     * hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = questionId.hashCode();
        result = 31 * result + answers.hashCode();
        return result;
    }
}
