/*
 * Reject variant whose player is the rejecter; the rejecter's id is also kept as a separate
 * string.
 */
package app.events;

public class ChallengeRejectNotification extends ChallengeNotification {

    public static final String TYPE = "challenge_reject";
    public BasePlayer rejecter;
    public String rejecterId;

    @Override
    public BasePlayer getPlayer() {
        return rejecter;
    }
}
