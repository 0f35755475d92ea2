/*
 * A left-side card shown while the other person is typing. It keeps LeftChatCard's setup, then
 * hides the time line and restyles the message bubble with a typing background and gray text.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.view.View;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

public class ChatTypingCard extends LeftChatCard {

    public ChatTypingCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {
        // The base setup runs first, so the profile tap and long-press listener are in place
        // before the restyling.
        super.setupCardView(context, viewHolder);
        // INVISIBLE keeps the time line's space in the layout, unlike GONE.
        viewHolder.timeView.setVisibility(View.INVISIBLE);
        viewHolder.messageView.setBackgroundResource(R.drawable.chat_typing_background);
        viewHolder.messageView
                .setTextColor(context.getResources().getColor(R.color.gray_secondary));
    }

    @Override
    public CardType getCardType() {
        return CardType.TypingChat;
    }

}
