/*
 * Defines the view contract for this end-game scene, adding nothing to BaseSceneAdapter.
 */
package com.solvotec.ui.spEndgame;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface SPEndGameSceneAdapter extends BaseSceneAdapter {
}
