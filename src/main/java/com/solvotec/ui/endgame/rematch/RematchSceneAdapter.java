package com.solvotec.ui.endgame.rematch;

import android.content.Context;

import com.solvotec.ui.endgame.entity.GameData;

/**
 * Callbacks the handler uses to drive the rematch screen: the opponent's decision, entry
 * animations, the win-streak banner, stopping music on accept, and getting a context.
 */
public interface RematchSceneAdapter {

    void opponentDeclinedRematch();

    void opponentAcceptedRematch();

    void animateViewsIn();

    void animateProfileImagesIn();

    void onAcceptRematch();

    void showWinStreakDropDown(final GameData data, final RematchScene.DropDownAnimationListener dropDownAnimationListener);

    Context getcontext();
}
