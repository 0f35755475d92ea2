package com.solvotec.ui.endgame.rematch;

import android.app.Activity;

import com.solvotec.ui.core.scene.BaseSceneHandler;

/**
 * Controller the rematch screen reports to: its ready signal, rematch and leave choices,
 * another-match searches, results viewing, rank and energy checks with the up-sell, back presses,
 * profile taps and ending the game.
 */
public interface RematchSceneHandler extends BaseSceneHandler<RematchSceneAdapter> {

    void sceneReady();

    void rematchAccepted(RematchScene.RematchInitiationType rematchInitiationType);

    void rematchDeclined();

    void playAnother(String topicSlug, boolean opponentLeft);

    void viewResults(boolean opponentLeft);

    boolean shouldShowRank();

    boolean shouldShowEnergyUpSell();

    int getChargeBalance();

    void onBackPressed(RematchAdAction rematchAdAction);

    void showEnergyUpSell();

    void onPlayerImageClicked(Activity activity, String playerID, boolean isCurrentPlayer);

    void finishGame(Activity activity);

}
