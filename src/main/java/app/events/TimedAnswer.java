/*
 * Records which answer index was chosen and how long the answer took.
 */
package app.events;

public class TimedAnswer {
    public int index;
    public Double answerTime;

    public TimedAnswer(int index, Double answerTime) {
        this.index = index;
        this.answerTime = answerTime;
    }

    /**
     * Builds the no-answer value, with index -1 and answerTime fixed at 10.0.
     */
    public static TimedAnswer noAnswer() {
        return new TimedAnswer(-1, 10.0);
    }
}
