package com.solvotec.ui.store;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: StoreHandler takes the scene as an Object in onCreateScene.
 */
public interface StoreSceneHandler extends BaseSceneHandler {
    /**
     * True when the handler consumed the back press.
     */
    boolean onBackPressed();

    boolean isChargeEnabled();
}
