/*
 * Describes the progress steps reported while two players are matched for a game, from searching
 * or challenging, through question loading, to readiness. Static factories build each event. Only
 * CHALLENGE_SENT, LOADING_QUESTIONS and WAITING_FOR_OPPONENT attach a MatchupEventData, and each
 * of those sets just one of its three fields, leaving the other two null. Both classes keep final
 * fields set at construction, and both print every value through toString.
 */
package com.solvotec.logic.game.matchup;

public class MatchupEvent {

    public enum Type {
        LOOKING_FOR_OPPONENT,
        SENDING_CHALLENGE,
        ACCEPTING_CHALLENGE,
        ACCEPTING_CHALLENGE_LOADED,
        CHALLENGE_SENT,
        OPPONENT_FOUND,
        LOADING_QUESTIONS,
        QUESTION_LOADED,
        WAITING_FOR_OPPONENT,
        MATCHUP_READY
    }

    public final Type type;
    public final MatchupEventData data;

    /**
     * Events built this way carry null data, so a reader must check data before reading its
     * fields.
     */
    public MatchupEvent(Type type) {
        this.type = type;
        data = null;
    }

    public MatchupEvent(Type type, MatchupEventData data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MatchupEvent{" + "type=" + type + ", data=" + data + '}';
    }

    public static MatchupEvent lookingForOpponent() {
        return new MatchupEvent(Type.LOOKING_FOR_OPPONENT);
    }

    public static MatchupEvent acceptingChallenge() {
        return new MatchupEvent(Type.ACCEPTING_CHALLENGE);
    }

    public static MatchupEvent acceptingChallengeLoaded() {
        return new MatchupEvent(Type.ACCEPTING_CHALLENGE_LOADED);
    }

    public static MatchupEvent sendingChallenge() {
        return new MatchupEvent(Type.SENDING_CHALLENGE);
    }

    public static MatchupEvent challengeSent(boolean didSendPushNotification) {
        return new MatchupEvent(Type.CHALLENGE_SENT,
                new MatchupEventData(
                        null,
                        didSendPushNotification,
                        null));
    }

    public static MatchupEvent opponentFound() {
        return new MatchupEvent(Type.OPPONENT_FOUND);
    }

    public static MatchupEvent loadingQuestions(int numberOfQuestions) {
        return new MatchupEvent(Type.LOADING_QUESTIONS, new MatchupEventData(
                null,
                null,
                numberOfQuestions)
        );
    }

    public static MatchupEvent questionLoaded() {
        return new MatchupEvent(Type.QUESTION_LOADED);
    }

    /**
     * allowStartNow is the only data value that a WAITING_FOR_OPPONENT event carries.
     */
    public static MatchupEvent waitingForOpponent(boolean allowStartNow) {
        return new MatchupEvent(Type.WAITING_FOR_OPPONENT,
                new MatchupEventData(
                        allowStartNow,
                        null,
                        null));
    }

    public static MatchupEvent matchupReady() {
        return new MatchupEvent(Type.MATCHUP_READY);
    }

    /**
     * The fields are boxed so that a missing value can be told apart from false or zero: null
     * means the event type doesn't use that field.
     */
    public static class MatchupEventData {
        public final Boolean allowStartNow;
        public final Boolean didSendPushNotification;
        public final Integer numberOfQuestions;

        /**
         * Protected, so only code in this package or a subclass can build one directly, as the
         * outer factories do.
         */
        protected MatchupEventData(Boolean allowStartNow, Boolean didSendPushNotification, Integer numberOfQuestions) {
            this.allowStartNow = allowStartNow;
            this.didSendPushNotification = didSendPushNotification;
            this.numberOfQuestions = numberOfQuestions;

        }

        @Override
        public String toString() {
            return "MatchupEventData{" +
                    "allowStartNow=" + allowStartNow +
                    ", didSendPushNotification=" + didSendPushNotification +
                    ", numberOfQuestions=" + numberOfQuestions +
                    '}';
        }
    }
}
