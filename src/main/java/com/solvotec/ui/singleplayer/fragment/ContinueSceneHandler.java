/*
 * Host callbacks for the continue scene: next-question data, scene registration and removal, and
 * advancing.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.play.entities.TopicUi;

public interface ContinueSceneHandler {
    void onContinueToNextQuestion();

    TopicUi getSPTopicData();

    int getQuestionNumber();

    String getInbetweenRoundsText();

    void onAddContinueScene(ContinueSceneAdapter sceneAdapter);

    void onRemoveContinueScene();

    String getStartMotivationalText();
}
