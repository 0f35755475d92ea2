/*
 * Lets a scene receive the player's percentile, on top of the base scene adapter calls.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface SinglePlayerGameEndedRankingsSceneAdapter extends BaseSceneAdapter {

    void setPercentile(int percentile);

}
