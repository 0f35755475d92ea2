package com.solvotec.ui.topics;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: TopicsHandler takes the scene as an Object in onCreateScene.
 */
public interface TopicsSceneHandler extends BaseSceneHandler {
    void onRefresh();

    void onBackPressed();

    void onDetach();
}
