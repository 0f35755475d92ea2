package com.solvotec.ui.notifications;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Raw: NotificationsHandler takes the scene as an Object in onCreateScene.
 */
public interface NotificationsSceneHandler extends BaseSceneHandler {
    void onRefresh();

    void endOfListReached();

    void removeCard(BaseCardView card);
}
