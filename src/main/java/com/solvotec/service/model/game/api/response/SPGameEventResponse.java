/*
 * Reply to a posted game event: the coin cost of the next wrong answer and the current balance.
 */
package com.solvotec.service.model.game.api.response;

public class SPGameEventResponse {
    public int nextWrongAnswerCoinCost;
    public int coinBalance;
}
