/*
 * A marker type for the game-details scene that adds nothing beyond BaseSceneAdapter.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface SinglePlayerGameEndedDetailsSceneAdapter extends BaseSceneAdapter {

}
