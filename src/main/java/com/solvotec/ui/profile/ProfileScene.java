/*
 * A profile screen whose feed behaviour comes from TimelineScene. Each refresh, end-of-list and
 * rotation event goes straight to the injected ProfileSceneHandler, which is also returned as the
 * base scene handler.
 */
package com.solvotec.ui.profile;

import com.solvotec.ui.R;
import com.solvotec.ui.TimelineScene;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

/**
 * A player's profile: its head piece and cards above the player's own feed.
 */
public class ProfileScene extends TimelineScene implements ProfileSceneAdapter, IRoutable {

    /**
     * Set by ProfileScene$$InjectAdapter, and every callback below reads it.
     */
    @Inject ProfileSceneHandler sceneHandler;

    public ProfileScene() {
        super(R.layout.scene_profile);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
    }

    @Override
    public void endOfListReached() {
        sceneHandler.endOfListReached();
    }

    @Override
    public void onRotation() {
        sceneHandler.onRotation();
    }
}
