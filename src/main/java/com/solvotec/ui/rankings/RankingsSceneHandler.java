/*
 * Callbacks RankingsScene forwards to its handler: refresh swipes, becoming visible, and back
 * presses.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface RankingsSceneHandler extends BaseSceneHandler<RankingsAdapter> {
    void onRefresh();

    void trackNavEvent();

    void onBackPressed();
}
