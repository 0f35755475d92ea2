/*
 * Response body holding only the game-ended status after a wrong answer.
 */
package com.solvotec.service.model.singleplayer.api.response;

import app.events.GameEndedStatus;

public class WrongAnswerResponse {
    public GameEndedStatus gameEndedStatus;
}
