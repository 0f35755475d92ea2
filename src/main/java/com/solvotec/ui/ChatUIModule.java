/*
 * Dagger module for chat UI. It lists the chat cards and the loading card as injection targets. It
 * is marked incomplete and library, so it may rely on bindings from other modules and need not use
 * all of its own. It binds the chat drawer scene class.
 */
package com.solvotec.ui;

import com.solvotec.ui.annotations.ChatDrawerScene;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.chat.ChatGameHistoryCard;
import com.solvotec.ui.card.chat.ChatGameHistorySummaryCard;
import com.solvotec.ui.card.chat.ChatSectionCard;
import com.solvotec.ui.card.chat.ChatTypingCard;
import com.solvotec.ui.card.chat.LeftChatCard;
import com.solvotec.ui.card.chat.LeftChatStickerCard;
import com.solvotec.ui.card.chat.RightChatCard;
import com.solvotec.ui.card.chat.RightChatStickerCard;
import com.solvotec.ui.chat.ConversationScene;

import dagger.Module;
import dagger.Provides;

@Module(injects = {
        LeftChatCard.class, RightChatCard.class, LeftChatStickerCard.class,
        RightChatStickerCard.class, ChatTypingCard.class, ChatSectionCard.class,
        ChatGameHistoryCard.class, ChatGameHistorySummaryCard.class,
        LoadingCard.class
}, complete = false, library = true)
public class ChatUIModule {
    // Provides a Class object, not an instance, qualified by ChatDrawerScene; the value is always
    // ConversationScene.class.
    @ChatDrawerScene @Provides Class provideRightDrawer() {
        return ConversationScene.class;
    }
}
