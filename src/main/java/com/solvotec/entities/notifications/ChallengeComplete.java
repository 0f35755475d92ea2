/*
 * A challenged player finished a game, and this notice links to that completed game.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.player.Player;

public class ChallengeComplete extends ChallengeNotification {
	public static final String TYPE = "challenge_complete";

	public Player challengee;

	@Override public Player getPlayer() {
		return challengee;
	}

	@Override public String getAction() {
		return "solvotec://games_completed/" + gameId + "?notification_id=" + id;
	}
}
