/*
 * View contract for the how-to-play scene; adds nothing beyond the base scene adapter.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface HowToPlaySceneAdapter extends BaseSceneAdapter {

}
