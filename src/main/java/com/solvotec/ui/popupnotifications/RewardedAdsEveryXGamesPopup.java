/*
 * Shows a rewarded-ad popup whose body text states how many gems the reward gives, and reports
 * taps on its watch-ad and close buttons to a Listener. Construction fixes the translation
 * handler, listener and gem count. populateViewHolder attaches click handlers to the holder's
 * views and fills the body from a translation key with the gem count as an argument. The popup
 * only reports taps and never acts on them itself. The picasso field is filled by the inject
 * adapter, while binding uses the Picasso argument.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class RewardedAdsEveryXGamesPopup extends PopupNotification<RewardedAdsEveryXGamesPopup.ViewHolder> {

    private static final String LOGTAG = RewardedAdsEveryXGamesPopup.class.getSimpleName();


    private final Listener listener;
    private final TranslationHandler translationHandler;
    private final int numberOfGemsYouGetRewardedFor;

    /**
     * Set by RewardedAdsEveryXGamesPopup$$InjectAdapter after construction, so it is null before
     * members injection.
     */
    @Inject Picasso picasso;

    public interface Listener {
        void onClose(RewardedAdsEveryXGamesPopup popup);

        void onBtnClicked(RewardedAdsEveryXGamesPopup popup);
    }


    public RewardedAdsEveryXGamesPopup(
            TranslationHandler translationHandler,
            Listener listener,
            int numberOfGemsYouGetRewardedFor) {
        this.listener = listener;
        this.translationHandler = translationHandler;
        this.numberOfGemsYouGetRewardedFor = numberOfGemsYouGetRewardedFor;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        // Handlers are replaced on every bind, so a reused holder always reports to this popup.
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(LOGTAG, "Watch rewarded ads, button clicked");
                onButtonPressed();
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(LOGTAG, "Close button clicked");
                onClosePopup();
            }
        });

        // The gem count is passed with the level-up subtitle key, so the text follows the amount
        // given at construction.
        viewHolder.body.setText(translationHandler.translate("[[popup-scene.level-up-reward-subtitle]]",numberOfGemsYouGetRewardedFor));
    }

    @Override
    int getViewHolderType() {
        // Type 13 separates this layout from the sibling popups' 43, 44 and 22.
        return 13;
    }

    @Override
    public void onClosePopup() {
        // Closing only notifies the listener, which decides how the popup is removed.
        listener.onClose(this);
    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView body;
        GothamTextView positiveButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // The same view ids are used by RewardedAdsEveryDayPopup and
            // RewardedAdsForTournamentEveryXGamesPopup.
            this.body = itemView.findViewById(R.id.rewarded_ads_every_x_games_body);
            this.positiveButton = itemView.findViewById(R.id.watch_ad_button);
            this.closeButton = itemView.findViewById(R.id.rewarded_ads_on_x_games_popup_close_btn);

        }
    }


}
