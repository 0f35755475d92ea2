/*
 * Shows a sticker you sent with the right sticker layout and the RightStickerChat type. On each
 * update it runs the parent's binding and then loads the sticker into the image view with Picasso.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

/**
 * Card for a sticker you sent, shown on the right side.
 */
public class RightChatStickerCard extends ChatCard {

    public RightChatStickerCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_sticker_right, cardData, cardHandlerProvider);
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        // Unlike the left sticker card, this card sets up no profile click.
        picasso.load(getCardData().stickerUri).into(getViewHolder().imageView);
    }

    @Override
    public CardType getCardType() {
        return CardType.RightStickerChat;
    }

}
