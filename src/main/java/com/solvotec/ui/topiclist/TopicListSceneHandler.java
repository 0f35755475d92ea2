package com.solvotec.ui.topiclist;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: TopicListHandler takes the scene as an Object in onCreateScene.
 */
public interface TopicListSceneHandler extends BaseSceneHandler {
}
