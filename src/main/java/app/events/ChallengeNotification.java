/*
 * Abstract base adding game id and topic; subclasses choose the shown player.
 */
package app.events;

public abstract class ChallengeNotification extends Notification {

    public String gameId;
    public Topic topic;

    public abstract BasePlayer getPlayer();

}
