/*
 * Lets callers push rankings lists, one per pager page, into the scene.
 */
package com.solvotec.ui.endgame;

import com.solvotec.ui.rankings.entity.RankingData;

import java.util.List;

public interface GameDetailsSceneAdapter {

    void setRankingsData(List<List<RankingData>> rankingsData);
}
