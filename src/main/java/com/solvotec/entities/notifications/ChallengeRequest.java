/*
 * An incoming challenge that can be turned into a GameInfo and links to a challenge screen built
 * from game, challenger and topic.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.game.GameInfo;
import com.solvotec.entities.player.Player;

public class ChallengeRequest extends ChallengeNotification {
	public static final String TYPE = "challenge_request";

	public String challengerId;
	public Player challenger;

	@Override public Player getPlayer() {
		return challenger;
	}

	/**
	 * Copies only game id, topic and challenger; other GameInfo fields keep their defaults.
	 */
	public GameInfo toGameInfo() {
		GameInfo res = new GameInfo();
		res.gameId = gameId;
		res.topic = topic;
		res.challenger = challenger;
		return res;
	}

	@Override public String getAction() {
		// topic must be non-null, since its slug is read directly.
		return "solvotec://games_challenge/" + gameId + "/" + challengerId + "/" + topic.slug + "?notification_id=" + id;
	}
}
