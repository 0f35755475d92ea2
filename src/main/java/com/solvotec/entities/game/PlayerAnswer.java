/*
 * One player's answer to a question: the id of the chosen answer and the time taken.
 */
package com.solvotec.entities.game;

public class PlayerAnswer {
    public String answerId;
    public Double answerTime;

    public PlayerAnswer() {
    }

    public PlayerAnswer(String answerId, Double answerTime) {
        this.answerId = answerId;
        this.answerTime = answerTime;
    }

    /**
     * Fixed placeholder for a missing answer; every call returns an object equal to the others.
     */
    public static PlayerAnswer noAnswer() {
        return new PlayerAnswer("-1", 10.0);
    }

    /**
     * Both fields must be non-null. Double.equals treats 0.0 and -0.0 as different and treats NaN
     * as equal to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayerAnswer that = (PlayerAnswer) o;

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
