/*
 * Declares the callback a game-info card invokes on a tap, receiving the game id, history type,
 * player id and topic id.
 */
package com.solvotec.ui.card.gamehistory;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;

public abstract class BaseGameInfoCardHandler extends BaseCardHandler<GameInfoCard> {

    public abstract void onGameClicked(String gameId, GamesHistoryType historyType, String playerId, String topicId);
}
