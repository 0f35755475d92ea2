/*
 * Shows a card that invites the user to an onboarding game for one topic. Binding fills in the
 * title and the rounded topic image, then wires two buttons whose clicks report to the shared
 * PopupNotificationsListHandler. Accepting forwards the game id, topic slug and sign-up flag, then
 * removes the card. Closing goes through onClosePopup, which removes the card with tracking. All
 * data is final and set at construction, so binding the same instance again gives the same result.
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
import com.squareup.picasso.Picasso;

public class OnboardingGamePopupNotification extends PopupNotification<OnboardingGamePopupNotification.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View acceptButton;
        TextView topicTitle;
        ImageView topicIcon;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            topicIcon = (ImageView) itemView.findViewById(R.id.topic_icon);
            topicTitle = (TextView) itemView.findViewById(R.id.topic_title);
            acceptButton = itemView.findViewById(R.id.accept_challenge);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
        }
    }

    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String gameId;
    private final String topicName;
    private final String topicImageUrl;
    private final String topicSlug;
    private final boolean userLoginFromSignUp;

    public OnboardingGamePopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, String gameId, String topicName, String topicImageUrl, String topicSlug, boolean userLoginFromSignUp) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.gameId = gameId;
        this.topicName = topicName;
        this.topicImageUrl = topicImageUrl;
        this.topicSlug = topicSlug;
        this.userLoginFromSignUp = userLoginFromSignUp;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {

        // Both listeners are set again on every bind because a recycled holder may still hold
        // listeners that capture another popup; re-setting them points both buttons at this
        // instance.
        showTopicTitle(holder);
        showTopicImage(picasso, holder);
        setCloseButtonListener(holder);
        setAcceptButtonListener(holder);
    }

    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void setAcceptButtonListener(final ViewHolder holder) {
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting removes the card with removeCard rather than removeCardAndTrack, so
                // only the close path uses the tracking variant.
                popupNotificationsListHandler.onboardingGameAccepted(gameId, topicSlug, userLoginFromSignUp);
                popupNotificationsListHandler.removeCard(OnboardingGamePopupNotification.this);
            }
        });
    }

    private void setCloseButtonListener(final ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    private void showTopicImage(Picasso picasso, ViewHolder holder) {
        // The placeholder gets the URL's hashCode, or 0L when the URL is null, which avoids a
        // NullPointerException, so the same URL always gives the same third argument. The
        // placeholder and the transformation receive the same 0.08F value.
        picasso.load(topicImageUrl)
                .placeholder(new RandomColorDrawable(holder.itemView.getContext(), 0.08F, (topicImageUrl != null) ? topicImageUrl.hashCode() : 0L))
                .transform(new RoundCornerTransformation(0.08F))
                .fit()
                .into(holder.topicIcon);
    }

    private void showTopicTitle(ViewHolder holder) {

        holder.topicTitle.setText(topicName);
        // The fitter instance is not kept, so any effect on the title comes from its constructor,
        // which runs after the text has been set.
        new TextViewFitter(holder.topicTitle);
    }

    @Override
    int getViewHolderType() {
        return 4;
    }
}
