/*
 * A challenge nudge names no player, so getPlayer returns null and the home link applies.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.player.Player;

public class ChallengeNudge extends ChallengeNotification {
	public static final String TYPE = "challenge_nudge";
	@Override public Player getPlayer() {
		return null;
	}
}
