package com.solvotec.ui.home;

import com.solvotec.ui.R;
import com.solvotec.ui.TimelineScene;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

/**
 * The player's home feed: pull to refresh reloads it and the end of the list asks for the next
 * page.
 */
public class HomeScene extends TimelineScene implements HomeSceneAdapter, IRoutable {

    @Inject HomeSceneHandler sceneHandler;

    public HomeScene() {
        super(R.layout.scene_home);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onRefresh() {
        sceneHandler.onFeedRefreshAction();
    }

    @Override
    public void endOfListReached() {
        sceneHandler.getMoreFeedData();
    }

    @Override
    public void onRotation() {
        sceneHandler.onRotation();
    }
}
