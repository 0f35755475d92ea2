/*
 * Response body whose only content is a list of tournament rewards.
 */
package com.solvotec.service.model.tournamentreward.api.response;

import java.util.List;

import app.events.TournamentReward;

public class TournamentRewardResponse {

	public List<TournamentReward> tournamentRewards;
}
