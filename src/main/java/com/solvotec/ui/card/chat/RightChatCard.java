/*
 * Gives your own text messages the right-side layout and the RightChat card type; all binding
 * comes from ChatCard, and no profile click is wired here, unlike the left sticker card.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

/**
 * Card for your own messages, shown on the right side.
 */
public class RightChatCard extends ChatCard {

    public RightChatCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_right, cardData, cardHandlerProvider);
    }

    @Override
    public CardType getCardType() {
        return CardType.RightChat;
    }

}
