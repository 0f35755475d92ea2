/*
 * Response of getSPLeaderboards, holding the stats entries for one topic and player.
 */
package com.solvotec.service.model.game.api.response;

import com.solvotec.entities.singleplayergame.SPLeaderboard;

import java.util.List;

public class SPLeaderboardResponse {
    public List<SPLeaderboard> leaderboards;
}
