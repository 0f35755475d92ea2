/*
 * Describes one single-player quiz game event. Static factories choose the event type and attach
 * an EventData payload, and the constructor stamps each event with the current time. EventData
 * fills only the optional fields an event needs and leaves the rest null. Both classes define
 * value equality that ignores the timestamp, so the same event built at two moments compares
 * equal.
 */
package app.events;

import java.util.Date;

public class SinglePlayerGameEvent {

    public enum EventType {
        ROUND_STARTED,
        SHOW_QUESTION,
        SHOW_ANSWERS,
        ANSWER_PERIOD_START,
        PLAYER_ANSWERED,
        ANSWER_PERIOD_END,
        SHOW_CORRECT_ANSWER,
        ERROR_NO_QUESTIONS,
        SHOW_NEXT_SCENE,
        WRONG_ANSWER,
        BRT_GAMEOVER
    }

    public EventType type;
    public Date timestamp;
    /**
     * Set to -1 by networkError, showWrongAnswerScene and showBRTgameOverScene, which take no
     * round.
     */
    public int round;
    /**
     * Null for answer period start and end, next scene, and the three events without a round.
     */
    public EventData data;

    /**
     * The duration ends up in data.duration, boxed to Long.
     */
    public static SinglePlayerGameEvent roundStarted(int round, long duration){
        return new SinglePlayerGameEvent(EventType.ROUND_STARTED, round, EventData.roundStarted(duration));
    }

    public static SinglePlayerGameEvent showQuestion(int round, Question question) {
        return new SinglePlayerGameEvent(EventType.SHOW_QUESTION, round, EventData.question(question));
    }

    public static SinglePlayerGameEvent showAnswers(int round, Question question) {
        return new SinglePlayerGameEvent(EventType.SHOW_ANSWERS, round, EventData.question(question));
    }

    public static SinglePlayerGameEvent startAnswerPeriod(int round) {
        return new SinglePlayerGameEvent(EventType.ANSWER_PERIOD_START, round);
    }

    /**
     * points is stored as data.score; answerIndex and isCorrect are stored as data.answerIndex and
     * data.wasCorrect.
     */
    public static SinglePlayerGameEvent playerAnswered(int round, Question question, int answerIndex, boolean isCorrect, int points) {
        return new SinglePlayerGameEvent(EventType.PLAYER_ANSWERED, round, EventData.answer(question, answerIndex, isCorrect, points));
    }

    public static SinglePlayerGameEvent endAnswerPeriod(int round) {
        return new SinglePlayerGameEvent(EventType.ANSWER_PERIOD_END, round);
    }

    /**
     * Only the index goes in the payload; question stays null.
     */
    public static SinglePlayerGameEvent showCorrectAnswer(int round, int answerIndex) {
        return new SinglePlayerGameEvent(EventType.SHOW_CORRECT_ANSWER, round, EventData.correctAnswerIndex(answerIndex));
    }

    public static SinglePlayerGameEvent networkError(){
        // The null argument selects the EventData overload, because an int parameter cannot take
        // null, so round becomes -1.
        return new SinglePlayerGameEvent(EventType.ERROR_NO_QUESTIONS, null);
    }

    public static SinglePlayerGameEvent showNextQuestionScene(int round) {
        return new SinglePlayerGameEvent(EventType.SHOW_NEXT_SCENE, round);
    }

    public static SinglePlayerGameEvent showWrongAnswerScene(){
        return new SinglePlayerGameEvent(EventType.WRONG_ANSWER, null);
    }

    public static SinglePlayerGameEvent showBRTgameOverScene(){
        return new SinglePlayerGameEvent(EventType.BRT_GAMEOVER, null);
    }

    public SinglePlayerGameEvent() {
        // Json
    }

    private SinglePlayerGameEvent(EventType type, int round) {
        this(type, round, null);
    }

    private SinglePlayerGameEvent(EventType type, EventData data) {
        this(type, -1, data);
    }

    /**
     * Every factory ends here. The timestamp is taken now and not passed in, while the no-argument
     * constructor leaves it null.
     */
    private SinglePlayerGameEvent(EventType type, int round, EventData data) {
        this.type = type;
        timestamp = new Date();
        this.round = round;
        this.data = data;
    }

    /**
     * Compares round, data and type but not timestamp.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        SinglePlayerGameEvent otherEvent = (SinglePlayerGameEvent) other;
        if (round != otherEvent.round) return false;
        if (data != null ? !data.equals(otherEvent.data) : otherEvent.data != null) return false;
        return type == otherEvent.type;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Throws NullPointerException while type is null, as after
        // the no-argument constructor.
        int result = type.hashCode();
        result = 31 * result + round;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }


    /**
     * Payload fields are boxed so that unused ones stay null; each factory fills only its own
     * fields.
     */
    public static class EventData {

        /**
         * Builds the same payload as duration: the countdown becomes the duration field.
         */
        public static EventData roundStarted(long countDown) {
            return new EventData(countDown);
        }

        public static EventData answer(Question question, int answerIndex, boolean isCorrect, int score) {
            return new EventData(question, answerIndex, isCorrect, score);
        }

        public static EventData question(Question question) {
            return new EventData(question);
        }

        public static EventData duration(long duration){
            return new EventData(duration);
        }

        public static EventData correctAnswerIndex(int correctAnswerIndex) {
            return new EventData(correctAnswerIndex);
        }

        /**
         * Fills answerId only.
         */
        public static EventData wrongAnswer(String answerId) {
            return new EventData(answerId);
        }

        public Question question;
        public Integer answerIndex;
        public String answerId;
        public Boolean wasCorrect;
        public Integer score;
        public Long duration;

        public EventData() {
            // Json
        }

        /**
         * Autoboxes the primitives into the nullable fields.
         */
        private EventData(Question question, int answerIndex, boolean wasCorrect, int score) {
            this.question = question;
            this.answerIndex = answerIndex;
            this.wasCorrect = wasCorrect;
            this.score = score;
        }

        private EventData(Question question) {
            this.question = question;
        }

        /**
         * A long argument boxes to this Long constructor, while an int argument picks the int
         * constructor instead.
         */
        private EventData(Long duration){
            this.duration = duration;
        }

        private EventData(int answerIndex){
            this.answerIndex = answerIndex;
        }

        private EventData(String answerId){
            this.answerId = answerId;
        }

        /**
         * Compares question, answerIndex, duration and score only, so payloads that differ just in
         * answerId or wasCorrect are equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            EventData eventData = (EventData) other;

            if (question != null ? !question.equals(eventData.question) : eventData.question != null)
                return false;
            if (answerIndex != null ? !answerIndex.equals(eventData.answerIndex) : eventData.answerIndex != null)
                return false;
            if (duration != null ? !duration.equals(eventData.duration) : eventData.duration != null)
                return false;
            return score != null ? score.equals(eventData.score) : eventData.score == null;

        }

        /**
         * Hashes the same four fields that equals compares, so equal payloads hash alike.
         */
        @Override
        public int hashCode() {
            int result = question != null ? question.hashCode() : 0;
            result = 31 * result + (answerIndex != null ? answerIndex.hashCode() : 0);
            result = 31 * result + (duration != null ? duration.hashCode() : 0);
            result = 31 * result + (score != null ? score.hashCode() : 0);
            return result;
        }
    }
}
