/*
 * Handler type for the episodes scene, typed on EpisodesSceneAdapter.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface EpisodesSceneHandler extends BaseSceneHandler<EpisodesSceneAdapter> {

}
