package com.solvotec.ui.home;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw like TimelineHandler, which implements BaseSceneHandler for every feed scene.
 */
public interface HomeSceneHandler extends BaseSceneHandler {
    void onFeedRefreshAction();

    void getMoreFeedData();

    void onRotation();
}
