/*
 * Response body giving only the cost of the next continue.
 */
package com.solvotec.service.model.singleplayer.api.response;

public class ContinueResponse {
    public int nextContinueCost;
}
