/*
 * Receives user actions from the chat scene: typing state, message and sticker sends, scrolling to
 * the top for older history, and closing. It also covers challenge, game-history, topic and
 * profile actions. Its type parameter ties it to a ChatSceneAdapter, which it uses to push card
 * changes back to the view.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.card.chat.ChatGameHistorySummaryCard;
import com.solvotec.ui.card.chat.entity.ChatGameHistoryDataUi;
import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ChatSceneHandler  extends BaseSceneHandler<ChatSceneAdapter> {
    void fetchPreviousChat();

    void onChatClosed();

    void onDismissChallenge(String challengeId);

    void onAcceptChallenge(String challengeId, String opponent, String topic);

    void openGameResult(ChatGameHistoryDataUi history);

    void sendChat(String chatMessage);

    void onTextInputChanged(boolean hasContent);

    void onStickerSelected(String id);

    void expendGameHistory(ChatGameHistorySummaryCard card);

    void collapseGameHistory(ChatGameHistorySummaryCard card);
    
    void deleteChat(String chatId);
    
    void openProfile();

    void openTopic(String topicId);
}
