/*
 * Handles clicks on game cards. A completed game opens the ended-game screen as a full-screen
 * popup keyed by its id. A game where it is the player's turn opens the game scene for its topic.
 * Clicks on any other type do nothing.
 */
package com.solvotec.logic.gameshistory;

import android.os.Bundle;

import com.solvotec.logic.game.GameHandler;
import com.solvotec.ui.card.gamehistory.BaseGameInfoCardHandler;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class GameInfoCardHandler extends BaseGameInfoCardHandler {
    /**
     * Set by field injection, so it is only usable after the injector has run on this object.
     */
    @Inject
    Router router;

    @Override
    public void onGameClicked(String gameId, GamesHistoryType type, String topicName, String topicSlug) {
        if(type == GamesHistoryType.COMPLETED){
            Bundle params = new Bundle();
            params.putString("ARG_GAME_ID_KEY", gameId);
            router.showFullScreenPopup(new GameEndedScene.FullScreen(params));
        } else if(type == GamesHistoryType.MY_TURN) {
            router.displayScene(GameScene.class, GameHandler.topicGameBundle(topicSlug, topicName, gameId));
        }
    }
}
