/*
 * Callbacks MilestoneScene requires from its host activity, which it casts on attach; beside the
 * next-question calls it adds a tournament-expiry check that decides between continuing and
 * showing the expiry popup.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.play.entities.TopicUi;

public interface MilestoneSceneHandler {

    public TopicUi getTopicData();

    public boolean isAutoPlayEnabled();

    public void onContinueToNextQuestion();

    public void showConfettiIfPassedHighScore();

    public void showMotivationalText();

    public void stopConfettiIfNeeded();

    public void userWantstocancleGame();

    public boolean isTournamentExpired();

    public void showTournamentExpiredPopup();

    public String getStartMotivationalText();

    public int getQuestionNumber();

    public String getInbetweenRoundsText();
}
