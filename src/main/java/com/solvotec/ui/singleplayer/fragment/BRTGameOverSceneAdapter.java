/*
 * Callbacks the host uses to push leaderboard rows into the game-over scene and to hide its
 * restart and revive controls.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.rankings.entity.TournamentRankingData;

import java.util.List;

public interface BRTGameOverSceneAdapter {
    void setTournamentRankingsData(List<TournamentRankingData> tournamentRankingsDataList);

    void disableRestartRevive();
}
