/*
 * Handler for RankingsTabScene; it adds only a back-press callback.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface RankingsTabSceneHandler extends BaseSceneHandler<RankingsTabSceneAdapter> {
    void onBackPressed();
}
