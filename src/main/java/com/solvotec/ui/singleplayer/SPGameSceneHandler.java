/*
 * Calls the single-player scene makes into the game logic: reporting answers, spending coins to
 * continue, ending or cancelling, choosing a curveball topic, and fetching the topic or curveball
 * data used to refill the top bar. It is typed to SPGameSceneAdapter through BaseSceneHandler.
 */
package com.solvotec.ui.singleplayer;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.singleplayer.entity.SPCurveballDataUi;
import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;

public interface SPGameSceneHandler extends BaseSceneHandler<SPGameSceneAdapter> {
    void useCoinsToContinue();
    void onPlayerAnswered(Object correctAnswer, Object playerAnswer, long timeTakenInMillis, int playerScore);
    void onPlayerEndedGame();
    boolean shouldContinueToCurveBallScene();
    SPCurveballDataUi getSPCurveballData();
    SPTopicDataUi getSPTopicData();
    void setCurveBallTopicIndex(int curveBallTopicIndex);
    void onPlayerCancelledGame();
    boolean onPlayerRequestingCancel();
    void onMatchScenePrepared();
}
