/*
 * Response body whose only content is a single leaderboard object.
 */
package com.solvotec.service.model.topics.api.response;

import app.events.Leaderboard;

public class LeaderboardResponse {

	public Leaderboard leaderboard;
}
