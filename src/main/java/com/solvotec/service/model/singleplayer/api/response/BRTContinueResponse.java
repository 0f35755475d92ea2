package com.solvotec.service.model.singleplayer.api.response;

/**
 * The answer to a BRT continue: what the next continue costs.
 */
public class BRTContinueResponse {
    private int next_continue_cost;

    public int getNext_continue_cost() {
        return next_continue_cost;
    }
}
