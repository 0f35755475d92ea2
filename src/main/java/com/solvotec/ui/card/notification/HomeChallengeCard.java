/*
 * Renders a challenge card with a background, player and topic images, styled text and accept and
 * dismiss buttons, and forwards button taps to a BaseHomeChallengeCardHandler. The constructor
 * stores whether the accept button shows an energy charge and how much. setupCardView builds the
 * style sheet, configures the charge display and registers the card as the click listener.
 * updateCardView then fills the text and images from the card data, reading the styleSheet field
 * that setupCardView sets, so it depends on setup having run first. onClick maps the tapped view's
 * id to onAccept or onDismiss.
 */
package com.solvotec.ui.card.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.notification.entity.HomeChallengeUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.widget.shadow.ShadowView;

public class HomeChallengeCard extends BaseCardView<HomeChallengeUi, BaseHomeChallengeCardHandler, HomeChallengeCard.ViewHolder>
        implements View.OnClickListener {

    private StyleSheet styleSheet;

    /**
     * Chosen at construction, this flag decides in setupCardView whether the accept button shows
     * or hides its energy view.
     */
    private boolean isChargeEnabled;

    /**
     * Amount shown on the accept button; it is read only when isChargeEnabled is true.
     */
    private int chargeEnergy;

    public HomeChallengeCard(Context context, HomeChallengeUi cardData,
            BaseCardHandlerProvider<BaseHomeChallengeCardHandler> cardHandlerProvider, boolean isChargeEnabled, int chargeEnergy) {
        super(context, R.layout.card_home_challenge, cardData, cardHandlerProvider);
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // Rebuilt from the style resource on each setup; updateCardView uses it to style the main
        // text.
        styleSheet = StyleSheet.fromStyle(context, R.style.home_challenge_text);

        // Both outcomes set the energy view explicitly, so the button never relies on the layout's
        // initial state.
        if (isChargeEnabled) {
            cardViewHolder.acceptButton.setUpAndShowEnergyView(chargeEnergy);
        } else {
            cardViewHolder.acceptButton.hideEnergyView();
        }

        // One listener serves both buttons; onClick tells them apart by view id.
        cardViewHolder.acceptButton.setOnClickListener(this);
        cardViewHolder.dismissButton.setOnClickListener(this);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    protected void updateCardView() {
        HomeChallengeUi cardData = getCardData();

        // The card data is dereferenced without a null check, so getCardData() must be non-null
        // when this runs.
        cardViewHolder.challengeText.setText(cardData.mainText.createSpannable(styleSheet));
        cardViewHolder.profilePicture.setImageWithShadowFromUri(cardData.playerUri, ShadowView.Shape.ROUND_WITH_WHITE_BORDER,
                "home-challenge-player");
        cardViewHolder.topicPicture.setImageWithShadowFromUri(cardData.topicUri, ShadowView.Shape.ROUNDED_CORNERS,
                "notification-challenge-topic");
        // fit() waits until the background view is measured and scales the image to its size;
        // centerCrop() then fills it, cropping any overflow.
        picasso.load(cardData.backgroundUri).fit().centerCrop().into(cardViewHolder.background);
    }

    @Override
    public CardType getCardType() {
        return CardType.HomeChallenge;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with the layout's resource ids; a tap on any other view calls neither
        // handler method.
        if (v.getId() == R.id.accept_btn) {
            getCardHandler().onAccept(getCardData());
        } else if (v.getId() == R.id.dismiss_btn) {
            getCardHandler().onDismiss(getCardData());
        }
    }

    /**
     * Fields are package-private so the enclosing card reads them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView background;
        ShadowView profilePicture;
        ShadowView topicPicture;
        TextView challengeText;
        SolvoTecButtonWithCharge acceptButton;
        View dismissButton;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.background);
            profilePicture = (ShadowView) itemView.findViewById(R.id.profile_picture);
            topicPicture = (ShadowView) itemView.findViewById(R.id.topic_picture);
            challengeText = (TextView) itemView.findViewById(R.id.challenge_text);
            acceptButton = (SolvoTecButtonWithCharge) itemView.findViewById(R.id.accept_btn);
            dismissButton = itemView.findViewById(R.id.dismiss_btn);
        }
    }

}
