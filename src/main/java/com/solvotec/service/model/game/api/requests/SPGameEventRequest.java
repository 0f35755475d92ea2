/*
 * Request body for the game events endpoint. Each constructor fills one event field and leaves the
 * other null, so a request reports either a wrong answer or a completed pack.
 */
package com.solvotec.service.model.game.api.requests;

import com.solvotec.entities.singleplayergame.PackCompletedEvent;
import com.solvotec.entities.singleplayergame.WrongAnswerEvent;

public class SPGameEventRequest {
    public WrongAnswerEvent wrongAnswerEvent;
    public PackCompletedEvent packCompletedEvent;

    public SPGameEventRequest(WrongAnswerEvent wrongAnswerEvent) {
        this.wrongAnswerEvent = wrongAnswerEvent;
    }

    public SPGameEventRequest(PackCompletedEvent packCompletedEvent) {
        this.packCompletedEvent = packCompletedEvent;
    }
}
