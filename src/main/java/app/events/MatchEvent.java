/*
 * Models one step of a quiz match timeline as a typed event with a question or round index and
 * optional details. Static factories fix the type and choose which details are filled, and each
 * factory stamps the event with the current device time. Equality and hashing leave that timestamp
 * out, so two events built from the same inputs at different moments compare equal and collapse
 * into one in hash-based collections. The public no-argument constructors leave every field empty.
 */
package app.events;

import java.util.Date;
import java.util.List;

public class MatchEvent {
    public GameEventType type;
    public Date timestamp;
    /**
     * Question or round index; it is -1 for events that are not tied to one, such as surrender and
     * network error.
     */
    public int index;
    public GameEventDetails details;

    /**
     * Leaves type null, and hashCode dereferences type, so an instance made here must be given a
     * type before it is hashed.
     */
    public MatchEvent() {
    }

    private MatchEvent(GameEventType type, int index) {
        this(type, index, null);
    }

    /**
     * Used by events without an index, which get -1.
     */
    private MatchEvent(GameEventType type, GameEventDetails details) { this(type, -1, details); }

    /**
     * Every factory ends here, so the timestamp is taken when the event is built, not when it is
     * handled.
     */
    private MatchEvent(GameEventType type, int index, GameEventDetails details) {
        this.type = type;
        this.timestamp = new Date();
        this.index = index;
        this.details = details;
    }

    /**
     * Compares type, index and details, leaving timestamp out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchEvent that = (MatchEvent) o;

        if (index != that.index) return false;
        if (details != null ? !details.equals(that.details) : that.details != null) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + index;
        result = 31 * result + (details != null ? details.hashCode() : 0);
        return result;
    }

    /**
     * Details carry the adjusted server time and whether this player is active; for example
     * roundStarted(2, 1000L, true) gives index 2, time 1000 and flag true.
     */
    public static MatchEvent roundStarted(int roundIndex, long adjustedServerTime, boolean amActive) {
        return new MatchEvent(GameEventType.ROUND_STARTED, roundIndex, GameEventDetails.ofTime(adjustedServerTime, amActive));
    }

    public static MatchEvent showQuestion(int questionIndex, Question question) {
        return new MatchEvent(GameEventType.SHOW_QUESTION, questionIndex, GameEventDetails.ofQuestion(question));
    }

    public static MatchEvent showAnswers(int questionIndex, Question question) {
        return new MatchEvent(GameEventType.SHOW_ANSWERS, questionIndex, GameEventDetails.ofQuestion(question));
    }

    public static MatchEvent answerPeriodStart(int questionIndex) {
        return new MatchEvent(GameEventType.ANSWER_PERIOD_START, questionIndex);
    }

    public static MatchEvent timerRanOut(int questionIndex) {
        return new MatchEvent(GameEventType.TIMER_RAN_OUT, questionIndex);
    }

    /**
     * Shares ofAnswer with opponentAnswered, so only the type tells the two apart; countAs is
     * stored in the details' correct field.
     */
    public static MatchEvent playerAnswered(int questionIndex, Question question, PlayerAnswer answer, boolean countAs, String error) {
        return new MatchEvent(GameEventType.PLAYER_ANSWERED, questionIndex, GameEventDetails.ofAnswer(question, answer, countAs, error));
    }

    public static MatchEvent opponentAnswered(int questionIndex, Question question, PlayerAnswer answer, boolean countAs, String error) {
        return new MatchEvent(GameEventType.OPPONENT_ANSWERED, questionIndex, GameEventDetails.ofAnswer(question, answer, countAs, error));
    }

    public static MatchEvent answerPeriodEnd(int questionIndex) {
        return new MatchEvent(GameEventType.ANSWER_PERIOD_END, questionIndex);
    }

    public static MatchEvent showCorrectAnswer(int questionIndex, int correctAnswerIndex) {
        return new MatchEvent(GameEventType.SHOW_CORRECT_ANSWER, questionIndex, GameEventDetails.ofIndex(correctAnswerIndex));
    }

    /**
     * The error text goes into details.text and the index is -1.
     */
    public static MatchEvent surrendered(String error) {
        return new MatchEvent(GameEventType.ERROR_SURRENDERED, GameEventDetails.ofText(error));
    }

    /**
     * The null can only match the details overload because an int cannot be null, so index is -1
     * and details stay null.
     */
    public static MatchEvent networkError() {
        return new MatchEvent(GameEventType.ERROR_NETWORK_ERROR, null);
    }

    public enum GameEventType {
        ROUND_STARTED,
        SHOW_QUESTION,
        SHOW_ANSWERS,
        ANSWER_PERIOD_START,
        PLAYER_ANSWERED,
        OPPONENT_ANSWERED,
        TIMER_RAN_OUT,
        ANSWER_PERIOD_END,
        SHOW_CORRECT_ANSWER,
        ERROR_SURRENDERED,
        ERROR_NETWORK_ERROR
    }

    /**
     * Payload in which each factory fills a different subset of fields and leaves the rest null or
     * false.
     */
    public static class GameEventDetails {
        /**
         * Boxed so that an unset time is null rather than zero.
         */
        public Long time;
        public boolean flag;
        public Question question;
        public Integer answerIndex;
        public PlayerAnswer answer;
        public Boolean correct;
        public String text;

        public GameEventDetails() {
        }

        private GameEventDetails(String text) {
            this.text = text;
        }

        private GameEventDetails(Question question, Integer answerIndex, PlayerAnswer answer, boolean correct, String text) {
            this.question = question;
            this.answerIndex = answerIndex;
            this.answer = answer;
            this.correct = correct;
            this.text = text;
        }

        private GameEventDetails(Question question) {
            this.question = question;
        }

        private GameEventDetails(Long time, boolean flag) {
            this.time = time;
            this.flag = flag;
        }

        private GameEventDetails(int answerIndex) {
            this.answerIndex = answerIndex;
        }

        /**
         * Equality uses answer, time, text, question and correct, and hashCode below combines the
         * same five fields, so equal objects always share a hash.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GameEventDetails that = (GameEventDetails) o;

            if (answer != null ? !answer.equals(that.answer) : that.answer != null) return false;
            if (time != null ? !time.equals(that.time) : that.time != null) return false;
            if (text != null ? !text.equals(that.text) : that.text != null) return false;
            if (question != null ? !question.equals(that.question) : that.question != null) return false;
            return correct != null ? correct.equals(that.correct) : that.correct == null;

        }

        @Override
        public int hashCode() {
            int result = question != null ? question.hashCode() : 0;
            result = 31 * result + (answer != null ? answer.hashCode() : 0);
            result = 31 * result + (correct != null ? correct.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            result = 31 * result + (time != null ? time.hashCode() : 0);
            return result;
        }

        public static GameEventDetails ofText(String text) {
            return new GameEventDetails(text);
        }

        /**
         * Finds the position of the chosen answer in question.answers by id; for example ids [a,
         * b, c] with answerId b give answerIndex 1. With no match answerIndex stays null, and
         * because the scan stops at the first match, a duplicated id yields the earlier position.
         */
        public static GameEventDetails ofAnswer(Question question, PlayerAnswer answer, boolean correct, String text) {
            Integer answerIndex = null;
            List<QuizAnswer> answers = question.answers;
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).id.equals(answer.answerId)) {
                    answerIndex = i;
                    break;
                }
            }
            return new GameEventDetails(question, answerIndex, answer, correct, text);
        }

        public static GameEventDetails ofQuestion(Question question) {
            return new GameEventDetails(question);
        }

        /**
         * The long is boxed into time and amActive is stored as flag.
         */
        public static GameEventDetails ofTime(long adjustedServerTime, boolean amActive) {
            return new GameEventDetails(adjustedServerTime, amActive);
        }

        /**
         * Stores the correct answer's position in answerIndex and leaves every other field unset.
         */
        public static GameEventDetails ofIndex(int correctAnswerIndex) {
            return new GameEventDetails(correctAnswerIndex);
        }
    }
}
