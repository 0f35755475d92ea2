/*
 * Event reporting one player's answer for a round: the answer id, the answer time, the round
 * number and whether the sender is ready for the next round.
 */
package app.events;

public class QuestionAnswered extends PusherEvent {

    public static final String TYPE = "QUESTION_ANSWERED";

    /**
     * Sentinel answer id that noAnswer uses when no answer was given.
     */
    public static final String NO_ANSWER_ID = "-1";

    public String answerId;
    public Double answerTime;
    public Integer round;
    public Boolean readyForNextRound;

    public QuestionAnswered(final String answerId, final Double answerTime, final Integer round, Boolean readyForNextRound) {
        super(TYPE);

        this.answerId = answerId;
        this.answerTime = answerTime;
        this.round = round;
        this.readyForNextRound = readyForNextRound;
    }

    public static QuestionAnswered noAnswer(int round) {
        // Builds the no-answer event for a round: the sentinel id, a fixed answer time of 10.0,
        // and ready for the next round set to true.
        return new QuestionAnswered(NO_ANSWER_ID, 10.0, round, true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // QuestionAnswered. The base class's equals must also hold.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        QuestionAnswered that = (QuestionAnswered) o;

        // Each field is compared with equals on this instance's value, so all four fields must be
        // non-null here.
        if (!answerId.equals(that.answerId)) return false;
        if (!answerTime.equals(that.answerTime)) return false;
        if (!readyForNextRound.equals(that.readyForNextRound)) return false;

        if (!round.equals(that.round)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in the same four fields that equals compares, each
        // time multiplying by 31, so equal events hash equally.
        int result = super.hashCode();
        result = 31 * result + answerId.hashCode();
        result = 31 * result + answerTime.hashCode();
        result = 31 * result + round.hashCode();
        result = 31 * result + readyForNextRound.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "QuestionAnswered{" +
                "answerId=\'" + answerId + '\'' +
                ", answerTime=" + answerTime +
                ", round=" + round +
                ", readyForNextRound=" + readyForNextRound +
                '}';
    }
}
