/*
 * Callbacks the incorrect-answer scene needs from its activity: registration, topic data and the
 * two button actions.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;

public interface AnswerIncorrectSceneHandler {

	void onAnswerIncorrectScene(AnswerIncorrectSceneAdapter test);

	void onRemoveAnswerIncorrectScene();

	SPTopicDataUi onGetSPTopicData();

	void onUseCoins();

	void onEndGame();
}
