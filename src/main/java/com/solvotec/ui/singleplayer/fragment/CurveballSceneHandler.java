/*
 * Callbacks the curveball scene expects from its activity: registration, curveball data and the
 * chosen topic index.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.singleplayer.entity.SPCurveballDataUi;

public interface CurveballSceneHandler {

	void onAddCurveBallScene(CurveballSceneAdapter test);

	void onRemoveCurveBallScene();

	SPCurveballDataUi onGetSPCurveballData();

	void onContinueToCurveballQuestion(int topicIndex);
}
