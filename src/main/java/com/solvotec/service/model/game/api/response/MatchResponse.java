/*
 * Response holder wrapping a single MatchResult in a public field.
 */
package com.solvotec.service.model.game.api.response;

import app.events.MatchResult;

public class MatchResponse {
    public MatchResult result;
}
