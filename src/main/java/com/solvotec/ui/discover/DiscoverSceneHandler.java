package com.solvotec.ui.discover;

import com.solvotec.ui.card.discover.entitiy.DiscoverUi;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.discover.entity.FilterDiscoverUi;

/**
 * Raw: DiscoverHandler takes the scene as an Object in onCreateScene.
 */
public interface DiscoverSceneHandler extends BaseSceneHandler {
    DiscoverUi getItem(int position);

    void setNewFilter(FilterDiscoverUi filter);

    void onUserCancelApplyingFilter();
}
