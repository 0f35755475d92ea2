/*
 * Challenge-complete notification whose player is the challengee and whose action links to the
 * finished game by game id and notification id.
 */
package app.events;

public class ChallengeCompleteNotification extends ChallengeNotification{

    public static final String TYPE = "challenge_complete";
    public BasePlayer challengee;

    @Override
    public BasePlayer getPlayer() {
        return challengee;
    }

    @Override
    public String getAction() {
        return NotificationLinks.gamesCompletedLink(gameId, id);
    }
}
