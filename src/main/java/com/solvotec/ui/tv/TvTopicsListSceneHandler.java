/*
 * Handler contract for the topics list; onRefresh receives the user's pull-to-refresh.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface TvTopicsListSceneHandler extends BaseSceneHandler<TvTopicsListSceneAdapter> {
    void onRefresh();
}
