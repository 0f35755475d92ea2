/*
 * Callbacks the hosting activity implements so the match scene can register itself, request setup
 * and topic data, and report countdown updates, answers and cancel requests.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;

public interface SPMatchSceneHandler {

	void onAddMatch(SPMatchSceneAdapter match);

	void onRemoveMatch();

	void onMatchUserWant2Cancel();

	void prepareMatchScene();

	void onUpdateCountDown(long millisUntilFinished, String countdownText);

	void onPlayerAnswered(Object questionId, Object answerIndex, long millisUntilFinished, int buttonIndex);

	SPTopicDataUi onGetSPTopicData();

}
