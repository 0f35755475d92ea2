package com.solvotec.ui.solvotec;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: SolvoTecHandler takes the scene as an Object in onCreateScene.
 */
public interface SolvoTecSceneHandler extends BaseSceneHandler {
    void onRefresh();

    void onSceneResume();
}
