package com.solvotec.ui.card.chat.entity;

import java.util.Date;

/**
 * Plain data holder for one game in a chat's game history; every field is public and mutable.
 */
public class ChatGameHistoryDataUi {

    public enum GameResult {
        MY_TURN, OPPONENT_TURN, UNKNOWN, TIE, SURRENDER, OTHER_SURRENDER, ERROR, WON, LOST
    }

    public String gameId;

    public GameResult gameResult;

    public String profileUri;

    public Date timeStamp;

    public String gameHistoryText;

    public String topicSlug;

    public String topicIconUri;

    public String opponentId;

    public String opponentName;

    public String getGameId() {
        return gameId;
    }

}
