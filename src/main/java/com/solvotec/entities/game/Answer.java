/*
 * One answer option for a question, with its id, its text and a Boolean correctness flag that may
 * be null.
 */
package com.solvotec.entities.game;

public class Answer {
    public String id;
    public Boolean correct;
    public String text;

    public Answer() {
    }

    public Answer(String id, Boolean correct, String text) {
        this.id = id;
        this.correct = correct;
        this.text = text;
    }

    /**
     * Equality and hashCode use only id, so two answers with the same id but different text are
     * equal; id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Answer answer = (Answer) o;

        return id.equals(answer.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
