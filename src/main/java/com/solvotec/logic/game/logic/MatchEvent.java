/*
 * Builds records of the steps within a match round and of the errors that end a match, each
 * stamped with the time it was created. Static factories pick one of three private constructors
 * and attach a MatchEventData whose filled fields depend on the event type: a round start time, a
 * be, an answer with its position, an index or a reason text. Equality and hashing compare type,
 * index and data but leave out the timestamp, so two events built at different moments for the
 * same step compare equal.
 */
package com.solvotec.logic.game.logic;

import java.util.Date;
import java.util.List;

import o.aq;
import o.bb;
import o.be;

public class MatchEvent {

    public enum Type {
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
        ERROR_NETWORK_ERROR,
    }

    public Type type;
    /**
     * Set to the current wall-clock time by the argument-taking constructors and ignored by equals
     * and hashCode.
     */
    public Date timestamp;
    /**
     * Round index given to the factories; the two error factories leave it at -1.
     */
    public int index;
    public MatchEventData data;

    /**
     * Leaves every field at its default of null or 0, so this path sets no timestamp.
     */
    @SuppressWarnings("unused")
    public MatchEvent() {

    }


    private MatchEvent(Type type, int index) {
        this(type, index, null);
    }
    /**
     * Used by the error factories and fixes index at -1 to mark an event that has no round
     * position.
     */
    private MatchEvent(Type type, MatchEventData data) {
        this(type, -1, data);
    }
    private MatchEvent(Type type, int index, MatchEventData data) {
        this.type = type;
        this.timestamp = new Date();
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatchEvent that = (MatchEvent) o;

        if (index != that.index) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        //noinspection RedundantIfStatement
        if (type != that.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, with multiplier 31, so equal events
        // hash alike.
        int result = type.hashCode();
        result = 31 * result + index;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * startTime is boxed into a Long inside the data; firstRound is stored there but not used by
     * MatchEventData equality.
     */
    public static MatchEvent roundStarted(int index, long startTime, boolean firstRound) {
        return new MatchEvent(
                Type.ROUND_STARTED,
                index,
                MatchEventData.ofRoundStart(startTime, firstRound)
        );
    }

    public static MatchEvent showQuestion(int index, be question) {
        return new MatchEvent(Type.SHOW_QUESTION, index, MatchEventData.ofQuestion(question));
    }

    /**
     * Has the same data shape as showQuestion, so only the type tells the two apart.
     */
    public static MatchEvent showAnswers(int index, be question) {
        return new MatchEvent(Type.SHOW_ANSWERS, index, MatchEventData.ofQuestion(question));
    }

    public static MatchEvent answerPeriodStart(int index) {
        return new MatchEvent(Type.ANSWER_PERIOD_START, index);
    }

    public static MatchEvent timerRanOut(int index) {
        return new MatchEvent(Type.TIMER_RAN_OUT, index);
    }

    /**
     * ofAnswer looks up the answer's position in the be's answers list and stores it in
     * questionIndex, and answerId becomes the data's text.
     */
    public static MatchEvent playerAnswered(int index, be question, bb answer, boolean wasCorrect, String answerId) {
        return new MatchEvent(Type.PLAYER_ANSWERED, index, MatchEventData.ofAnswer(question, answer, wasCorrect, answerId));
    }

    public static MatchEvent opponentAnswered(int index, be question, bb answer, boolean wasCorrect, String answerId) {
        return new MatchEvent(Type.OPPONENT_ANSWERED, index, MatchEventData.ofAnswer(question, answer, wasCorrect, answerId));
    }

    public static MatchEvent answerPeriodEnd(int index) {
        return new MatchEvent(Type.ANSWER_PERIOD_END, index);
    }

    /**
     * correctAnswerIndex goes into the data's questionIndex field, the same field ofAnswer uses
     * for an answer position.
     */
    public static MatchEvent showCorrectAnswer(int index, int correctAnswerIndex) {
        return new MatchEvent(Type.SHOW_CORRECT_ANSWER, index, MatchEventData.ofIndex(correctAnswerIndex));
    }

    public static MatchEvent errorSurrendered(String reason) {
        return new MatchEvent(Type.ERROR_SURRENDERED, MatchEventData.ofReason(reason));
    }

    /**
     * Carries null data and index -1, so any two network error events compare equal.
     */
    public static MatchEvent errorNetworkError() {
        return new MatchEvent(Type.ERROR_NETWORK_ERROR, (MatchEventData) null);
    }


    /**
     * Fields an event type doesn't use stay null, or false for firstRound. equals and hashCode
     * cover only question, answer, wasCorrect, text and roundStartTime, so two data objects that
     * differ only in firstRound or questionIndex compare equal.
     */
    public static class MatchEventData {
        public be question;
        public bb answer;
        public Boolean wasCorrect;
        public String text;
        public Long roundStartTime;
        public boolean firstRound;
        public Integer questionIndex;


        @SuppressWarnings("unused")
        public MatchEventData() {

        }

        private MatchEventData(String reason) {
            this.text = reason;
        }

        /**
         * wasCorrect is boxed here, so data without an answer can leave that field null.
         */
        private MatchEventData(be question, Integer questionIndex, bb answer, boolean wasCorrect, String text) {

            this.question = question;
            this.questionIndex = questionIndex;
            this.answer = answer;
            this.wasCorrect = wasCorrect;
            this.text = text;
        }

        private MatchEventData(be question) {
            this.question = question;
        }

        private MatchEventData(Long roundStartTime, boolean firstRound) {
            this.roundStartTime = roundStartTime;
            this.firstRound = firstRound;
        }

        private MatchEventData(int index) {
            this.questionIndex = index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MatchEventData that = (MatchEventData) o;

            if (answer != null ? !answer.equals(that.answer) : that.answer != null) return false;
            if (roundStartTime != null ? !roundStartTime.equals(that.roundStartTime) : that.roundStartTime != null)
                return false;
            if (text != null ? !text.equals(that.text) : that.text != null) return false;
            if (question != null ? !question.equals(that.question) : that.question != null)
                return false;
            if (wasCorrect != null ? !wasCorrect.equals(that.wasCorrect) : that.wasCorrect != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = question != null ? question.hashCode() : 0;
            result = 31 * result + (answer != null ? answer.hashCode() : 0);
            result = 31 * result + (wasCorrect != null ? wasCorrect.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            result = 31 * result + (roundStartTime != null ? roundStartTime.hashCode() : 0);
            return result;
        }

        public static MatchEventData ofRoundStart(long startTime, boolean firstRound) {
            return new MatchEventData(Long.valueOf(startTime), firstRound);
        }

        public static MatchEventData ofIndex(int index) {
            return new MatchEventData(index);
        }

        public static MatchEventData ofQuestion(be question) {
            return new MatchEventData(question);
        }

        /**
         * Scans question.answers in order for the first aq whose id equals answer.answerId. With
         * ids [x, y, z] and answerId y the index is 1, and with no match it stays null.
         */
        public static MatchEventData ofAnswer(be question, bb answer, boolean wasCorrect, String text) {
            List<aq> answers = question.answers;

            Integer answerIndex = null;
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).id.equals(answer.answerId)) {
                    answerIndex = i;
                    break;
                }
            }

            return new MatchEventData(question, answerIndex, answer, wasCorrect, text);
        }

        public static MatchEventData ofReason(String reason) {
            return new MatchEventData(reason);
        }
    }
}
