/*
 * Calls the home handler makes on the scene; the timeline and rotation calls come from the
 * extended interfaces, and this adds the refresh spinner and rebinding.
 */
package com.solvotec.ui.home;

import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.profile.TimelineAdapter;

public interface HomeSceneAdapter extends BaseSceneAdapter, TimelineAdapter, RotationSceneAdapter {
    void setRefreshing(boolean refreshing);

    /**
     * Rebinds the cards already shown.
     */
    void refresh();
}
