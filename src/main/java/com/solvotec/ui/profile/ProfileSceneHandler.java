package com.solvotec.ui.profile;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw like TimelineHandler, which implements BaseSceneHandler for every feed scene.
 */
public interface ProfileSceneHandler extends BaseSceneHandler {
    void onRefresh();

    void endOfListReached();

    void onRotation();
}
