package com.solvotec.ui.card.chat.entity;

import java.util.List;

/**
 * Plain data holder for the summary of a chat's game history; every field is public and mutable.
 */
public class ChatGameHistorySummaryUi {

    public List<ChatGameHistoryDataUi> wrappedGameHistory;

    public List<String> gameIds;

    public int gamesPlayed;

    public String gameHistorySummaryText;

}
