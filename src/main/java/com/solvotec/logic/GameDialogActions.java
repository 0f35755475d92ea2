/*
 * Groups two enums naming choices for a purchase prompt and for tournament game start or replay.
 */
package com.solvotec.logic;

public interface GameDialogActions {
    public enum PurchasePromptAction {
        DISMISS,
        BUY_COIN_PACK,
        GO_TO_STORE
     }

    public enum TournamentAction{
        TOURNAMENT_GAME_START,
        TOURNAMENT_GAME_PLAY_AGAIN
    }
}
