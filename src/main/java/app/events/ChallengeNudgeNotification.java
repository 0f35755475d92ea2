/*
 * Nudge variant that carries no player, so getPlayer returns null.
 */
package app.events;

public class ChallengeNudgeNotification extends ChallengeNotification {

    public static final String TYPE = "challenge_nudge";

    @Override
    public BasePlayer getPlayer() {
        return null;
    }

}
