/*
 * A chat section marker card that uses the section layout. It skips all of ChatCard's setup, so it
 * has no status line, colors or long-press menu, and each update only sets the message text.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

public class ChatSectionCard extends ChatCard {

    public ChatSectionCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_section, cardData,
                cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ChatCard.ViewHolder viewHolder) {
        // DO nothing
    }

    @Override
    protected void updateCardView() {
        ViewHolder viewHolder = getViewHolder();
        ChatDataUi cardData = getCardData();
        // Used without a null check, so the section layout must contain the chat_message view.
        viewHolder.messageView.setText(cardData.message);
    }

    @Override
    public CardType getCardType() {
        return CardType.StartOfChat;
    }

}
