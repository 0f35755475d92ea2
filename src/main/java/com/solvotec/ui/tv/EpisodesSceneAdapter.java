/*
 * Scene adapter type for episodes, adding nothing to BaseSceneAdapter.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface EpisodesSceneAdapter extends BaseSceneAdapter {

}
