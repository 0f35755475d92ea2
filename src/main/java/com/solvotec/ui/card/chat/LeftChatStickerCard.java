/*
 * Builds the left-side sticker card: the constructor picks the left sticker layout, and setup
 * wires the profile picture to the handler's openProfile. Each update runs the parent's binding
 * and then loads the sticker image into the card's image view with Picasso.
 */
package com.solvotec.ui.card.chat;

import android.content.Context;
import android.view.View;

import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.CardType;

/**
 * Card for a sticker sent by the other player, shown on the left side with a tappable profile
 * picture.
 */
public class LeftChatStickerCard extends ChatCard {

    public LeftChatStickerCard(Context context,
            ChatDataUi cardData,
            BaseCardHandlerProvider<ChatCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_chat_sticker_left, cardData, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ChatCard.ViewHolder viewHolder) {
        super.setupCardView(context, viewHolder);
        viewHolder.profilePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cardHandler is the field that ChatCard holds, and the click is forwarded to it.
                cardHandler.openProfile();
            }
        });
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
        // Loads the message's stickerUri into the image view of ChatCard's view holder, using the
        // picasso instance that the parent provides.
        picasso.load(getCardData().stickerUri).into(getViewHolder().imageView);
    }

    @Override
    public CardType getCardType() {
        return CardType.LeftStickerChat;
    }

}
