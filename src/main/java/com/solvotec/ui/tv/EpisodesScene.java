/*
 * Fragment for the episodes scene, using the scene_episodes layout. Its only work is returning the
 * injected handler, while view setup and debug mode do nothing.
 */
package com.solvotec.ui.tv;

import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

public class EpisodesScene extends MainBaseFragment implements IRoutable, EpisodesSceneAdapter {

    /**
     * Null until injection runs.
     */
    @Inject
    EpisodesSceneHandler sceneHandler;

    public EpisodesScene() {
        super(R.layout.scene_episodes);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View v) {

    }

    @Override
    public void debugMode(boolean onOff) {

    }
}
