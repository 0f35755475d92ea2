/*
 * Challenge declined; getPlayer returns the rejecter object, and the action stays the inherited
 * home link.
 */
package com.solvotec.entities.notifications;

import com.solvotec.entities.player.Player;

public class ChallengeRejection extends ChallengeNotification {
	public static final String TYPE = "challenge_reject";

	public String rejecterId;
	public Player rejecter;

	@Override public Player getPlayer() {
		return rejecter;
	}
}
