/*
 * Response of createSinglePlayerGame, bundling the new game with a question pack, a curve ball
 * pack and the coin balance.
 */
package com.solvotec.service.model.game.api.response;

import com.solvotec.entities.singleplayergame.CurveBallPack;
import com.solvotec.entities.singleplayergame.SinglePlayerGame;
import com.solvotec.entities.singleplayergame.TopicQuestionPack;

public class SinglePlayerGameResponse {
    public SinglePlayerGame survivalGame;
    public TopicQuestionPack questionPack;
    public CurveBallPack curveBallPack;
    /**
     * The balance at creation; SPGameEventResponse reports it again after each event.
     */
    public int coinBalance;
}
