/*
 * View side of the profile scene: the feed, rotation and base scene calls, plus a refresh that
 * rebinds the cards already shown.
 */
package com.solvotec.ui.profile;

import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface ProfileSceneAdapter extends BaseSceneAdapter, TimelineAdapter, RotationSceneAdapter {
    void setRefreshing(boolean refreshing);

    /**
     * Rebinds the cards already shown.
     */
    void refresh();
}
