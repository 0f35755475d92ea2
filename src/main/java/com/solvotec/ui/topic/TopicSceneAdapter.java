/*
 * Operations a topic scene offers its handler on top of the base, timeline and rotation contracts:
 * refresh, refreshing state, scroll lock and fading or disabling a card.
 */
package com.solvotec.ui.topic;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.profile.TimelineAdapter;

public interface TopicSceneAdapter extends BaseSceneAdapter, TimelineAdapter, RotationSceneAdapter {
    void isDeepLinking();

    void refresh();

    void setRefreshing(boolean refreshing);

    void setScrollable(boolean scrollable);

    void setAlphaAndClickable(BaseCardView card, float alpha, boolean clickable);
}
