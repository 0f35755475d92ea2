/*
 * Callbacks NextQuestionScene requires from its host activity, which it casts to this type on
 * attach; through them it reads topic, question number and auto-play state and reports continue or
 * cancel.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.play.entities.TopicUi;

public interface NextQuestionSceneHandler {

    public TopicUi getTopicData();

    public boolean isAutoPlayEnabled();

    public void onContinueToNextQuestion();

    public void showConfettiIfPassedHighScore();

    public void showMotivationalText();

    public void stopConfettiIfNeeded();

    public void userWantstocancleGame();

    public String getStartMotivationalText();

    public int getQuestionNumber();

    public String getInbetweenRoundsText();
}
