/*
 * Actions the rankings scene forwards to its handler, which drives a RankingsAdapter view.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface TournamentRankingsSceneHandler extends BaseSceneHandler<RankingsAdapter> {
    void trackNavEvent();

    void onRefresh();

    void onBackPressed();
}
