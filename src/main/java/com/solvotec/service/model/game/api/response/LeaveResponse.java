/*
 * Response holder with a single public gameId string field.
 */
package com.solvotec.service.model.game.api.response;

public class LeaveResponse {
    public String gameId;
}
