package com.solvotec.service.model.singleplayer.api.response;

import app.events.GameResult3;

public class WrongAnswerResponse {
    /**
     * No annotation, so this is read from gameEndedStatus, not game_ended_status as in
     * BRTWrongAnswerResponse.
     */
    public GameResult3 gameEndedStatus;
}
