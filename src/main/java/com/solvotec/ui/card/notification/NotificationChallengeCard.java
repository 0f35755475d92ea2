/*
 * Renders a challenge notification with a background, player and topic images, styled text and
 * accept and hide buttons, and reports taps to a NotificationCardHandler with the card data's tag.
 * setupCardView stores the holder, builds the style sheet and loads the two shadowed images once.
 * updateCardView sets the text, registers listeners, loads the background and configures the
 * energy display, then calls the base updateCardView. The two-argument constructor calls the base
 * without a handler provider and leaves the charge flag false and the energy at zero, so the
 * energy view is hidden.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.entity.NotificationChallengeUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.widget.shadow.ShadowView;

public class NotificationChallengeCard extends BaseCardView<NotificationChallengeUi, NotificationCardHandler, NotificationChallengeCard

        .ViewHolder> implements View.OnClickListener {

    /**
     * Created in setupCardView and read in updateCardView to turn the main text into a spannable.
     */
    private StyleSheet styleSheet;

    private boolean isChargeEnabled;

    /**
     * Stays 0 when the two-argument constructor is used; read only when isChargeEnabled is true.
     */
    private int chargeEnergy;

    public NotificationChallengeCard(Context context, NotificationChallengeUi cardData) {
        super(context, R.layout.card_notification_challenge, cardData);
    }

    public NotificationChallengeCard(Context context, NotificationChallengeUi cardData,
            BaseCardHandlerProvider<NotificationCardHandler> cardHandlerProvider, boolean isChargeEnabled, int chargeEnergy) {
        super(context, R.layout.card_notification_challenge, cardData, cardHandlerProvider);
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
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
        styleSheet = StyleSheet.fromStyle(context, R.style.notification_challenge_text);
        // The player and topic images load only at setup, while the text and background are
        // refreshed on every updateCardView.
        cardViewHolder.svPlayer.setImageWithShadowFromUri(getCardData().playerUri, ShadowView.Shape.ROUND_WITH_WHITE_BORDER,
                "notification-challenge-player");
        cardViewHolder.svTopic.setImageWithShadowFromUri(getCardData().topicUri, ShadowView.Shape.ROUNDED_CORNERS,
                "notification-challenge-topic");
    }

    @Override
    protected void updateCardView() {
        NotificationChallengeUi card = getCardData();
        cardViewHolder.tvMainText.setText(card.mainText.createSpannable(styleSheet));
        // These registrations run on every update; setOnClickListener replaces any previous
        // listener, so repeated updates never stack duplicates.
        cardViewHolder.hideChallenge.setOnClickListener(this);
        cardViewHolder.acceptChallenge.setOnClickListener(this);
        // Tapping the player image reports a MAIN_IMAGE link rather than an accept or hide.
        cardViewHolder.svPlayer.setOnClickListener(this);
        picasso.load(card.backgroundUrl).fit().centerCrop().into(cardViewHolder.background);

        // Both outcomes set the energy view explicitly, so a zero energy with the flag off still
        // hides it.
        if (isChargeEnabled) {
            cardViewHolder.acceptChallenge.setUpAndShowEnergyView(chargeEnergy);
        } else {
            cardViewHolder.acceptChallenge.hideEnergyView();
        }

        // The base update runs last, after this card's own views are filled.
        super.updateCardView();
    }

    @Override
    public CardType getCardType() {
        return CardType.NotificationChallenge;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are read from the holder's views, so the holder must already be stored by
        // setupCardView before any tap is handled.
        if (id == cardViewHolder.acceptChallenge.getId()) {
            getCardHandler().onAccept(this, getCardData().tag);
        } else if (id == cardViewHolder.hideChallenge.getId()) {
            getCardHandler().onHide(this, getCardData().tag);
        } else if (id == cardViewHolder.svPlayer.getId()) {
            // The tag goes in the identifier slot, and the extra data is null.
            getCardHandler().onLink(this, NotificationLink.MAIN_IMAGE, getCardData().tag, null);
        }
    }

    /**
     * Caches the six view lookups; the private fields are still reachable from the enclosing card
     * because the class is nested.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView background;
        private GothamTextView tvMainText;
        private ShadowView svPlayer;
        private ShadowView svTopic;
        private SolvoTecButtonWithCharge acceptChallenge;
        private View hideChallenge;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.background);
            tvMainText = (GothamTextView) itemView.findViewById(R.id.tv_challenge_main_txt);
            svPlayer = (ShadowView) itemView.findViewById(R.id.svPlayer);
            svTopic = (ShadowView) itemView.findViewById(R.id.svTopic);
            acceptChallenge = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.notification_btn_accept);
            hideChallenge = itemView.findViewById(R.id.notification_btn_hide);

        }
    }

}
