/*
 * Game history page whose total() adds the public total to the private totalGames count.
 */
package com.solvotec.service.model.game.api.response;

public class MatchHistoryResponse extends GameHistoryResponse {
    public int total;
    private int totalGames;

    public int total() {
        return total + totalGames;
    }

}
