/*
 * Lets the level-up handler fill the popup with quizzies and a ConfettiManager, start or stop
 * confetti, and read the level.
 */
package com.solvotec.ui.levelup;

import android.app.Activity;

import app.events.Quizzy;

import com.solvotec.ui.core.ConfettiManager;

import java.util.ArrayList;

public interface LevelupPopupSceneAdapter {
    void setInformation(ConfettiManager confettiManager, ArrayList<Quizzy> quizzies);

    void startConfetti(Activity activity);
    void stopConfetti();

    int getLevel();
}
