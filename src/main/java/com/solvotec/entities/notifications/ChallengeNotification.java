/*
 * Abstract base for challenge notices with game id and topic; each subclass picks its player.
 */
package com.solvotec.entities.notifications;

import app.events.Topic;
import com.solvotec.entities.player.Player;

public abstract class ChallengeNotification extends Notification {
	public String gameId;
	public Topic topic;

	public abstract Player getPlayer();
}
