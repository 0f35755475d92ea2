/*
 * Shows an incoming challenge card with the challenger's name, title and profile picture (with
 * crown and laurel decorations), the topic name and rounded topic image, and an accept button that
 * may show an energy cost. All data is fixed at construction, so a bind only copies it into the
 * views. Accepting calls challengeAccepted with the game id, topic slug and challenger id, then
 * removeCard. Closing calls removeCardAndTrack, so the handler can tell the two outcomes apart by
 * which method it receives.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class ChallengePopupNotification extends PopupNotification<ChallengePopupNotification.ViewHolder> {
    private final String challengerName;
    private final String challengerTitle;
    private final String challengerProfilePictureUrl;
    private final String topicName;
    private final String topicImageUrl;
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String gameId;
    private final String challengerId;
    private final String topicSlug;
    private final String tournamentCrown;
    private final String tournamentLaurel;
    /**
     * When true, the accept button shows chargeEnergy. When false, the energy view is hidden and
     * chargeEnergy is ignored.
     */
    private final boolean isChargeEnabled;
    private final int chargeEnergy;

    public ChallengePopupNotification(PopupNotificationsListHandler popupNotificationsListHandler,
            String challengerName, String challengerTitle,
            String challengerProfilePictureUrl, String topicName, String topicImageUrl, String gameId,
            String challengerId, String topicSlug, String tournamentCrown, String tournamentLaurel, boolean isChargeEnabled, int chargeEnergy) {
        this.challengerName = challengerName;
        this.challengerTitle = challengerTitle;
        this.challengerProfilePictureUrl = challengerProfilePictureUrl;
        this.topicName = topicName;
        this.topicImageUrl = topicImageUrl;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.gameId = gameId;
        this.challengerId = challengerId;
        this.topicSlug = topicSlug;
        this.tournamentCrown = tournamentCrown;
        this.tournamentLaurel = tournamentLaurel;
        this.isChargeEnabled = isChargeEnabled;
        this.chargeEnergy = chargeEnergy;
    }

    /**
     * Every bind reapplies the text, images, listeners and energy view, so a reused holder does
     * not keep another card's state. setupEnergyView sets the energy view in both branches, shown
     * or hidden, so nothing from an earlier bind survives.
     */
    @Override
    public void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        showChallengerName(holder);
        showChallengerTitle(holder);
        showChallengerProfilePicture(picasso, holder);
        showTopicTitle(holder);
        showTopicImage(picasso, holder);
        setCloseButtonListener(holder);
        setAcceptButtonListener(holder);
        setupEnergyView(holder);
    }

    private void setupEnergyView(ViewHolder holder) {
        if (isChargeEnabled) {
            holder.acceptButton.setUpAndShowEnergyView(chargeEnergy);
        } else {
            holder.acceptButton.hideEnergyView();
        }
    }


    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void setAcceptButtonListener(ViewHolder holder) {
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game, topic and challenger ids are reported before the card is removed.
                // Removal here uses removeCard, not the tracked removal that close uses.
                popupNotificationsListHandler.challengeAccepted(gameId, topicSlug, challengerId);
                popupNotificationsListHandler.removeCard(ChallengePopupNotification.this);
            }
        });
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    private void showTopicImage(Picasso picasso, ViewHolder holder) {
        // The placeholder drawable is seeded from the URL's hashCode, so the same URL always
        // passes the same seed, and a null URL passes 0. The placeholder gets the same 0.08f as
        // the corner transformation. fit() makes Picasso size the image to the ImageView's
        // measured bounds.
        picasso.load(topicImageUrl)
               .placeholder(new RandomColorDrawable(holder.itemView.getContext(), 0.08f, topicImageUrl != null ? topicImageUrl.hashCode() : 0L))
               .transform(new RoundCornerTransformation(0.08f))
               .fit()
               .into(holder.topicIcon);
    }

    private void showTopicTitle(ViewHolder holder) {
        holder.topicTitle.setText(topicName);
        TextViewFitter topicTitleViewFitter = new TextViewFitter(holder.topicTitle);
    }

    private void showChallengerProfilePicture(Picasso picasso, ViewHolder holder) {
        // The background colour comes from the red_primary resource and is passed to the profile
        // picture along with the URL. The crown and laurel are set after the picture.
        int bgColor = holder.itemView.getResources().getColor(R.color.red_primary);
        holder.challengerProfilePicture.setPicture(picasso, challengerProfilePictureUrl, bgColor);
        holder.challengerProfilePicture.setUpCrownLayout(tournamentCrown);
        holder.challengerProfilePicture.setUpLaurelLayout(tournamentLaurel);
    }

    private void showChallengerTitle(ViewHolder holder) {
        holder.challengerTitle.setText(challengerTitle);
        TextViewFitter challengerTitleViewFitter = new TextViewFitter(holder.challengerTitle);
    }

    private void showChallengerName(ViewHolder holder) {
        holder.challengerName.setText(challengerName);
        TextViewFitter challengerNameViewFitter = new TextViewFitter(holder.challengerName);
    }

    @Override
    int getViewHolderType() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView challengerName;
        ProfilePicture challengerProfilePicture;
        TextView challengerTitle;
        ImageView topicIcon;
        TextView topicTitle;
        SolvoTecButtonWithCharge acceptButton;
        ImageView closeButton;

        /**
         * Looks up each view once by id. The casts, including the ProfilePicture and
         * SolvoTecButtonWithCharge types, must match the inflated layout or construction throws
         * ClassCastException.
         */
        public ViewHolder(View v) {
            super(v);
            challengerName = (TextView) v.findViewById(R.id.challenger_name);
            challengerProfilePicture = (ProfilePicture) v.findViewById(R.id.challenger_profile_pic);
            challengerTitle = (TextView) v.findViewById(R.id.challenger_title);
            topicIcon = (ImageView) v.findViewById(R.id.topic_icon);
            topicTitle = (TextView) v.findViewById(R.id.topic_title);
            acceptButton = (SolvoTecButtonWithCharge) v.findViewById(R.id.accept_challenge);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
        }
    }
}
