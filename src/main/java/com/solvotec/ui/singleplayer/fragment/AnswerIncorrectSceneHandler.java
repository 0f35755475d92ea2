package com.solvotec.ui.singlePlayer.fragment;

import com.solvotec.ui.singlePlayer.entity.SPTopicDataUi;

/**
 * Implemented by the host activity; the scene casts to it in onAttach.
 */
public interface AnswerIncorrectSceneHandler {

	void onAnswerIncorrectScene(AnswerIncorrectSceneAdapter test);

	void onRemoveAnswerIncorrectScene();

	SPTopicDataUi onGetSPTopicData();

	void onUseCoins();

	void onEndGame();
}
