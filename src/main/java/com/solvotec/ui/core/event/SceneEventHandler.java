/*
 * Receives scene events posted directly or flushed from SceneEvent's queue.
 */
package com.solvotec.ui.core.event;

public interface SceneEventHandler {
    void onSceneEvent(SceneEvent sceneEvent);
}
