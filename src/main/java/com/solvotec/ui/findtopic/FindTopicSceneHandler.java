/*
 * Receives the picker's two button clicks and the signal that the fade-out finished.
 */
package com.solvotec.ui.findtopic;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface FindTopicSceneHandler extends BaseSceneHandler<FindTopicSceneAdapter> {
    void letsDoIt();

    void done();

    void sceneFadedOut();
}
