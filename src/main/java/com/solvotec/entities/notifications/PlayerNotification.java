package com.solvotec.entities.notifications;

import com.solvotec.entities.player.Player;

/**
 * Notifications pertaining to specific players, like follows, follow requests, follow accepted.
 */
public abstract class PlayerNotification extends Notification {
	public String playerId;
	public Player player;

	@Override public String getAction() {
		return "solvotec://players/" + playerId + "?notification_id=" + id;
	}
}
