/*
 * Routes user actions from chat cards to the ChatSceneHandler given at construction. Each method
 * passes its arguments straight through and keeps no state of its own, so all behaviour lives in
 * the scene handler.
 */
package com.solvotec.ui.card.chat;

import com.solvotec.ui.card.chat.entity.ChatGameHistoryDataUi;
import com.solvotec.ui.chat.ChatSceneHandler;
import com.solvotec.ui.core.card.BaseCardHandler;

public class ChatCardHandler extends BaseCardHandler<ChatCard> {

    private final ChatSceneHandler chatSceneHandler;

    public ChatCardHandler(ChatSceneHandler chatSceneHandler) {
        super();
        this.chatSceneHandler = chatSceneHandler;
    }

    public void deleteChat(String messageId) {
        chatSceneHandler.deleteChat(messageId);
    }

    public void openProfile() {
        chatSceneHandler.openProfile();
    }

    public void openGameResult(ChatGameHistoryDataUi chatGameHistory) {
        chatSceneHandler.openGameResult(chatGameHistory);
    }

    /**
     * The summary card passes itself, so the scene handler knows which card to expand or collapse.
     */
    public void expendGameHistory(ChatGameHistorySummaryCard card) {
        chatSceneHandler.expendGameHistory(card);
    }

    public void collapseGameHistory(ChatGameHistorySummaryCard card) {
        chatSceneHandler.collapseGameHistory(card);
    }

    public void openTopic(String topicSlug) {
        chatSceneHandler.openTopic(topicSlug);
    }

    /**
     * The game, opponent and topic ids come from the game history card's data when its accept
     * button is pressed.
     */
    public void onAcceptChallenge(String gameId, String opponentId, String topicSlug) {
        chatSceneHandler.onAcceptChallenge(gameId, opponentId, topicSlug);
    }

    public void onDismissChallenge(String gameId) {
        chatSceneHandler.onDismissChallenge(gameId);
    }

}
