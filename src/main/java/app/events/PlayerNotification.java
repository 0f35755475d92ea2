/*
 * Notification about another player. Its action is the player link built from playerId and this
 * notification's id.
 */
package app.events;

public abstract class PlayerNotification extends Notification {
    public BasePlayer player;
    public String playerId;

    @Override
    public String getAction() {
        return NotificationLinks.playerLink(playerId, id);
    }
}
