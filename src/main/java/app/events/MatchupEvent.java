/*
 * Immutable progress notification for the matchup flow: a type plus optional extra data, built
 * through named static factories. Three factories attach data, and each fills exactly one field of
 * MatchupEventData, leaving the other two null.
 */
package app.events;

public class MatchupEvent {

    /**
     * Stages a matchup can report. Accepting a challenge, for example, publishes
     * ACCEPTING_CHALLENGE, then ACCEPTING_CHALLENGE_LOADED, WAITING_FOR_OPPONENT and
     * MATCHUP_READY.
     */
    public enum MatchupEventType {
        LOOKING_FOR_OPPONENT,
        SENDING_CHALLENGE,
        ACCEPTING_CHALLENGE,
        ACCEPTING_CHALLENGE_LOADED,
        CHALLENGE_SENT,
        OPPONENT_FOUND,
        LOADING_QUESTIONS,
        QUESTION_LOADED,
        WAITING_FOR_OPPONENT,
        MATCHUP_READY;
    }

    public final MatchupEventType type;
    /**
     * Null when the one-argument constructor is used, so readers must check it before reading its
     * fields.
     */
    public final MatchupEventData data;

    public MatchupEvent(MatchupEventType type) {
        this.type = type;
        this.data = null;
    }

    public MatchupEvent(MatchupEventType type, MatchupEventData data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MatchupEvent{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }


    /**
     * Boxed fields let an unset value stay null instead of defaulting to false or 0.
     */
    public static class MatchupEventData {

        public final Boolean allowStartNow;
        public final Boolean didSendPushNotification;
        public final Integer numberOfQuestions;

        /**
         * Protected, so code outside the package and subclasses gets data only through the
         * factories below.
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


    public static MatchupEvent lookingForOpponent() {
        return new MatchupEvent(MatchupEventType.LOOKING_FOR_OPPONENT);
    }

    public static MatchupEvent acceptingChallenge() {
        return new MatchupEvent(MatchupEventType.ACCEPTING_CHALLENGE);
    }

    public static MatchupEvent acceptingChallengeLoaded() {
        return new MatchupEvent(MatchupEventType.ACCEPTING_CHALLENGE_LOADED);
    }


    public static MatchupEvent sendingChallenge() {
        return new MatchupEvent(MatchupEventType.SENDING_CHALLENGE);
    }

    public static MatchupEvent challengeSent(boolean didSendPush) {
        // When a challenge is sent, this is fed from the response's opponentPushEnabled flag.
        return new MatchupEvent(MatchupEventType.CHALLENGE_SENT, new MatchupEventData(null, didSendPush, null));
    }

    public static MatchupEvent opponentFound() {
        return new MatchupEvent(MatchupEventType.OPPONENT_FOUND);
    }

    public static MatchupEvent loadingQuestions(int count) {
        return new MatchupEvent(MatchupEventType.LOADING_QUESTIONS, new MatchupEventData(null, null, count));
    }

    public static MatchupEvent questionLoaded() {
        return new MatchupEvent(MatchupEventType.QUESTION_LOADED);
    }


    /**
     * canStartNow is true when sending a challenge and false when accepting one.
     */
    public static MatchupEvent waitingForOpponent(boolean canStartNow) {
        return new MatchupEvent(MatchupEventType.WAITING_FOR_OPPONENT, new MatchupEventData(canStartNow, null, null));
    }

    public static MatchupEvent matchupReady() {
        return new MatchupEvent(MatchupEventType.MATCHUP_READY);
    }

}
