/*
 * Describes one step of a single-player match, built through static factories that stamp the
 * current time and pair a Type with a round number and an optional EventData payload. Each factory
 * chooses which payload fields are set: a duration when a round starts, the question when it or
 * its answers are shown, the answer details when the player answers, and an index for the correct
 * answer. Factories that take no round store round -1. Equality and hashing ignore the timestamp,
 * so events with the same type, round and payload are equal even when created at different times.
 */
package com.solvotec.entities.singleplayer;

import java.util.Date;

import com.solvotec.entities.game.Question;

/**
 * Match event class that is useful for the single player gameplay.
 */
public class SinglePlayerMatchEvent {

    public Type type;
    public Date timestamp;
    public int round;
    public SinglePlayerMatchEvent.EventData data;

    /**
     * Leaves type, timestamp and data null and round at 0, for code that fills the fields itself.
     */
    public SinglePlayerMatchEvent() {
    }

    private SinglePlayerMatchEvent(Type type, int round) {
        this(type, round, null);
    }

    private SinglePlayerMatchEvent(Type type, EventData data) {
        // -1 marks an event not tied to a round, as used by networkError and showWrongAnswerScene.
        this(type, -1, data);
    }

    private SinglePlayerMatchEvent(Type type, int round, EventData data) {
        this.type = type;
        // Creation time; equals and hashCode both leave it out.
        this.timestamp = new Date();
        this.round = round;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SinglePlayerMatchEvent that = (SinglePlayerMatchEvent) o;

        if (round != that.round) {
            return false;
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (type != that.type) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // type must be set before hashing, since calling hashCode on a null type throws; an event
        // from the no-arg constructor needs type assigned first.
        int result = type.hashCode();
        result = 31 * result + round;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Stores roundDuration, boxed to Long, as the payload's duration field.
     */
    public static SinglePlayerMatchEvent roundStarted(int roundNumber, long roundDuration) {
        return new SinglePlayerMatchEvent(Type.ROUND_STARTED, roundNumber,
                EventData.roundStarted(roundDuration));
    }

    public static SinglePlayerMatchEvent showQuestion(int round, Question question) {
        return new SinglePlayerMatchEvent(Type.SHOW_QUESTION, round,
                EventData.question(question));
    }

    /**
     * Uses the same payload as showQuestion, so only the Type tells the two events apart in
     * equals.
     */
    public static SinglePlayerMatchEvent showAnswers(int round, Question question) {
        return new SinglePlayerMatchEvent(Type.SHOW_ANSWERS, round,
                EventData.question(question));
    }

    public static SinglePlayerMatchEvent startAnswerPeriod(int round) {
        return new SinglePlayerMatchEvent(Type.ANSWER_PERIOD_START, round);
    }

    /**
     * Records the chosen index, its correctness and the score added for this answer; the payload's
     * equals ignores wasCorrect.
     */
    public static SinglePlayerMatchEvent playerAnswered(int round, Question question,
            int answerIndex, boolean wasCorrect, int addedScore) {
        return new SinglePlayerMatchEvent(Type.PLAYER_ANSWERED, round,
                EventData.answer(question, answerIndex, wasCorrect, addedScore));
    }

    public static SinglePlayerMatchEvent endAnswerPeriod(int round) {
        return new SinglePlayerMatchEvent(Type.ANSWER_PERIOD_END, round);
    }

    public static SinglePlayerMatchEvent showCorrectAnswer(int round, int answerIndex) {
        return new SinglePlayerMatchEvent(Type.SHOW_CORRECT_ANSWER, round,
                EventData.correctAnswerIndex(answerIndex));
    }

    /**
     * Takes no round and no payload, so round is -1 and data is null.
     */
    public static SinglePlayerMatchEvent networkError() {
        return new SinglePlayerMatchEvent(Type.ERROR_NO_QUESTIONS, null);
    }

    public static SinglePlayerMatchEvent showNextQuestionScene(int round) {
        return new SinglePlayerMatchEvent(Type.SHOW_NEXT_SCENE, round);
    }

    public static SinglePlayerMatchEvent showWrongAnswerScene() {
        return new SinglePlayerMatchEvent(Type.WRONG_ANSWER, null);
    }

    public enum Type {
        ROUND_STARTED, SHOW_QUESTION, SHOW_ANSWERS,
        ANSWER_PERIOD_START, PLAYER_ANSWERED, ANSWER_PERIOD_END,
        SHOW_CORRECT_ANSWER,
        ERROR_NO_QUESTIONS,
        SHOW_NEXT_SCENE, WRONG_ANSWER;
    }

    /**
     * A payload whose fields depend on the factory used; the fields it does not set stay null, so
     * readers must check which ones the event's Type carries.
     */
    public static class EventData {
        public Question question;
        public Integer answerIndex;
        public Long duration;
        public Integer score;
        public Boolean wasCorrect;
        public String answerId;

        public EventData() {
        }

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
         * Takes Long rather than long. A long argument matches no constructor without boxing, so
         * roundStarted and duration box it and land here instead of on the int constructor.
         */
        private EventData(Long duration) {
            this.duration = duration;
        }

        /**
         * An int argument picks this constructor over the Long one because it needs no boxing.
         */
        private EventData(int answerIndex) {
            this.answerIndex = answerIndex;
        }

        private EventData(String answerId) {
            this.answerId = answerId;
        }

        /**
         * Same result as duration; both fill only the duration field.
         */
        public static EventData roundStarted(long duration) {
            return new EventData(duration);
        }

        public static EventData answer(Question question, int answerIndex, boolean wasCorrect,
                int addedScore) {
            return new EventData(question, answerIndex, wasCorrect, addedScore);
        }

        public static EventData question(Question question) {
            return new EventData(question);
        }

        public static EventData duration(long duration) {
            return new EventData(duration);
        }

        public static EventData correctAnswerIndex(int answerIndex) {
            return new EventData(answerIndex);
        }

        /**
         * Stores answerId, but equals and hashCode leave it out, as they do wasCorrect.
         */
        public static EventData wrongAnswer(String answerId) {
            return new EventData(answerId);
        }

        /**
         * Compares question, answerIndex, duration and score, treating two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            EventData eventData = (EventData) o;

            if (question != null ? !question.equals(eventData.question)
                    : eventData.question != null) {
                return false;
            }
            if (answerIndex != null ? !answerIndex.equals(eventData.answerIndex)
                    : eventData.answerIndex != null) {
                return false;
            }
            if (duration != null ? !duration.equals(eventData.duration)
                    : eventData.duration != null) {
                return false;
            }
            if (score != null ? !score.equals(eventData.score) : eventData.score != null) {
                return false;
            }

            return true;
        }

        /**
         * Hashes the same four fields equals compares, so equal payloads give equal hashes.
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
