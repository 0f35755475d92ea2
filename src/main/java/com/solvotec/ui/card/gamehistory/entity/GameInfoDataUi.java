/*
 * Holds what one game-info card shows: game id and history type, opponent, played topic, styled
 * outcome text and an outcome value.
 */
package com.solvotec.ui.card.gamehistory.entity;

import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.play.entities.TopicUi;

public class GameInfoDataUi {

    public GamesHistoryType type;
    public String gameId;
    public StyledText gameOutcomeText;
    public TopicUi playedTopic;
    public PlayerUi opponent;

    public Outcome outcome;

    public enum Outcome {
        WON, LOST, TIE, ERROR;
    }
}
