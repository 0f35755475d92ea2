/*
 * Response body holding the list of leaderboard entries.
 */
package com.solvotec.service.model.singleplayer.api.response;

import java.util.List;

import app.events.LeaderboardEntry;

public class SinglePlayerLeaderboardResponse {
    public List<LeaderboardEntry> leaderboards;
}
