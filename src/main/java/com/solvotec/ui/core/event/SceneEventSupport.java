/*
 * Activity-side relay; SceneEvent queues events until readyToRelay returns true.
 */
package com.solvotec.ui.core.event;

public interface SceneEventSupport {
    void setSceneEventHandler(SceneEventHandler handler);
    void relaySceneEvent(SceneEvent sceneEvent);
    boolean readyToRelay();
}
