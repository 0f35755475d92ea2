/*
 * Handler contract for the how-to-play scene, adding one callback for its button.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface HowToPlaySceneHandler extends BaseSceneHandler<HowToPlaySceneAdapter> {
    void onLetsGoClicked();
}
