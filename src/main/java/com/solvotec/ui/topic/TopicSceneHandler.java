package com.solvotec.ui.topic;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw like TimelineHandler, which implements BaseSceneHandler for every feed scene.
 */
public interface TopicSceneHandler extends BaseSceneHandler {
    void onRefresh();

    void endOfListReached();

    void onRotation();
}
