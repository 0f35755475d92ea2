/*
 * A post composer variant whose getHandler and getBaseSceneHandler return a "topic"-qualified
 * handler, and whose dismiss toggles this class in the router.
 */
package com.solvotec.ui.post;

import com.solvotec.ui.core.scene.BaseSceneHandler;

import javax.inject.Inject;
import javax.inject.Named;

public class TopicPostScene extends PostScene {

    @Inject
    @Named("topic")
    PostSceneHandler sceneHandler;

    @Override
    protected PostSceneHandler getHandler() {
        return sceneHandler;
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        router.toggleScene(TopicPostScene.class);
    }

}
