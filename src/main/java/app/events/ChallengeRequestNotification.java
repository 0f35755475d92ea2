/*
 * Incoming challenge notification whose player is the challenger. It is flagged as important and
 * handled in the app, and it can be turned into a GameInfo entry for the game list.
 */
package app.events;

public class ChallengeRequestNotification extends ChallengeNotification {

    public static final String TYPE = "challenge_request";
    public BasePlayer challenger;
    public String challengerId;

    @Override
    public BasePlayer getPlayer() {
        return challenger;
    }

    /**
     * Copies only the game id, topic and challenger; every other GameInfo field keeps its default.
     */
    public GameInfo toGameInfo() {
        GameInfo gameInfo = new GameInfo();
        gameInfo.gameId = gameId;
        gameInfo.topic = topic;
        gameInfo.challenger = challenger;

        return gameInfo;
    }

    @Override
    public String getAction() {
        // topic must be non-null here because its slug goes into the challenge link with the game,
        // challenger and notification ids.
        return NotificationLinks.gamesChallengeLink(gameId, challengerId, topic.slug, id);
    }

    @Override
    public boolean handledInApp() {
        return true;
    }

    @Override
    public boolean isImportant() {
        return true;
    }
}
