/*
 * Chat card for messages shown on the left side. It uses the left layout and adds a tap on the
 * profile picture that asks ChatCardHandler to open the profile.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.view.View;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

public class LeftChatCard extends ChatCard {

    public LeftChatCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_left, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ChatCard.ViewHolder viewHolder) {
        // ChatCard's setup runs first, so the colors, the time switcher and the long-press
        // listener are still set up.
        super.setupCardView(context, viewHolder);
        viewHolder.profilePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cardHandler.openProfile();
            }
        });
    }

    @Override
    public CardType getCardType() {
        return CardType.LeftChat;
    }

}
