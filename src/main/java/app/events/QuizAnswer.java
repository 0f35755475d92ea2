/*
 * One answer option with an id, a correctness flag and display text.
 */
package app.events;

public class QuizAnswer {
    public String id;
    public Boolean correct;
    public String text;

    public QuizAnswer() {
    }

    public QuizAnswer(String id, Boolean correct, String text) {
        this.id = id;
        this.correct = correct;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuizAnswer that = (QuizAnswer) o;

        // Equality and hashCode use only id, so options with the same id match regardless of text
        // or correctness; id must be non-null.
        if (!id.equals(that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
