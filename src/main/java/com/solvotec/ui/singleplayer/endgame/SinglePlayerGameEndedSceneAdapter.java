/*
 * Full set of calls the end-game host scene accepts: the results-page calls and percentile from
 * the two inherited interfaces, plus game data setup, rankings, crossfade and choosing the shown
 * page.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.singleplayer.entity.other.GameResult;

import java.util.List;

public interface SinglePlayerGameEndedSceneAdapter extends SinglePlayerGameResultSceneAdapter, SinglePlayerGameEndedRankingsSceneAdapter {

    void setSinglePlayerGameDataReady(GameResult gameResult);

    void setRankings(List<RankingData> rankings, boolean topPlayers);

    void crossfadeTubeMap();

    void showGameResultData();

    void setScene(int position);

    @Override
    void setPercentile(int percentile);

}
