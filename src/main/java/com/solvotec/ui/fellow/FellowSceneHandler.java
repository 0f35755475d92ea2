/*
 * Declares the two user actions the fellow scene forwards: refresh and load-more.
 */
package com.solvotec.ui.fellow;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface FellowSceneHandler extends BaseSceneHandler<FellowSceneAdapter>{

    void onRefresh();

    void loadMoreFellows();
}
