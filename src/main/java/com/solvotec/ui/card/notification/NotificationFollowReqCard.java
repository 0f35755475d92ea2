/*
 * Renders a follow-request notification with a player image, styled text and accept and hide
 * buttons, and reports taps to a NotificationCardHandler with the card data's tag. setupCardView
 * stores the holder, builds the style sheet and loads the player image once. updateCardView sets
 * the text and registers the card as the listener on four views, then calls the base
 * updateCardView. onClick reads ids from the stored holder, so it relies on setup having run.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.entity.NotificationFollowerUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.shadow.ShadowView;

public class NotificationFollowReqCard extends BaseCardView<NotificationFollowerUi, NotificationCardHandler, NotificationFollowReqCard
        .ViewHolder> implements View.OnClickListener {

    private StyleSheet styleSheet;

    /**
     * Calls the base constructor without a handler provider.
     */
    public NotificationFollowReqCard(Context context, NotificationFollowerUi cardData) {
        super(context, R.layout.card_notification_followreq, cardData);
    }

    public NotificationFollowReqCard(Context context, NotificationFollowerUi cardData,
            BaseCardHandlerProvider cardHandlerProvider) {
        super(context, R.layout.card_notification_followreq, cardData, cardHandlerProvider);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View cardView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent,
                false);
        return new ViewHolder(cardView);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // The holder is kept in the inherited field, which updateCardView and onClick read.
        this.cardViewHolder = cardViewHolder;
        // Built at setup and read by updateCardView to style the request text.
        styleSheet = StyleSheet.fromStyle(context, R.style.notification_follow_request_text);
        // The player image loads only here, not on later updates.
        cardViewHolder.svPlayer.setImageWithShadowFromUri(getCardData().playerUri, ShadowView.Shape.ROUND_WITH_WHITE_BORDER,
                "notification-followreq-player");
    }

    @Override
    protected void updateCardView() {
        // The text is rebuilt from mainText with the setup-time style sheet on every update.
        cardViewHolder.tvText.setText(getCardData().mainText.createSpannable(styleSheet));
        // Re-registering on each update is harmless because setOnClickListener replaces the
        // previous listener.
        cardViewHolder.acceptFriendRequest.setOnClickListener(this);
        cardViewHolder.hideFriendRequest.setOnClickListener(this);
        cardViewHolder.svPlayer.setOnClickListener(this);
        cardViewHolder.tvText.setOnClickListener(this);
        // The base update runs after this card's own views are filled.
        super.updateCardView();
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationFollowReq;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Accept and hide map to onAccept and onHide; the player image maps to a MAIN_IMAGE link
        // with null data.
        if (id == cardViewHolder.acceptFriendRequest.getId()) {
            getCardHandler().onAccept(this, getCardData().tag);
        } else if (id == cardViewHolder.hideFriendRequest.getId()) {
            getCardHandler().onHide(this, getCardData().tag);
        } else if (id == cardViewHolder.svPlayer.getId()) {
            getCardHandler().onLink(this, NotificationLink.MAIN_IMAGE, getCardData().tag, null);
        }
    }

    /**
     * Caches the four view lookups used by setup, update and click handling.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GothamTextView tvText;
        private ShadowView svPlayer;
        private View acceptFriendRequest;
        private View hideFriendRequest;

        public ViewHolder(View itemView) {
            super(itemView);
            tvText = (GothamTextView) itemView.findViewById(R.id.tv_follow_request);
            svPlayer = (ShadowView) itemView.findViewById(R.id.svPlayer);
            acceptFriendRequest = itemView.findViewById(R.id.notification_btn_accept);
            hideFriendRequest = itemView.findViewById(R.id.notification_btn_hide);

        }
    }

}
