package com.solvotec.ui.gameshistory;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: GamesHistoryHandler takes the scene as an Object in onCreateScene.
 */
public interface GamesHistorySceneHandler extends BaseSceneHandler {
    void onRefresh();

    void loadMoreData();
}
