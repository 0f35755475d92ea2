/*
 * Shows a rewarded-ad offer popup whose body text carries a gem amount, and hands its two button
 * taps to a Listener supplied by the caller. The translation handler and gem count are fixed at
 * construction. populateViewHolder wires click handlers into a ViewHolder that holds the layout's
 * three views, then fills the translated body. Both the close and watch-ad paths end in Listener
 * callbacks that receive this popup. The listener therefore decides what each tap does. The
 * picasso field is set by the inject adapter, while populateViewHolder uses the Picasso passed to
 * it.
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

public class RewardedAdsEveryDayPopup extends PopupNotification<RewardedAdsEveryDayPopup.ViewHolder> {

    private static final String LOGTAG = RewardedAdsEveryDayPopup.class.getSimpleName();


    private final Listener listener;
    private final TranslationHandler translationHandler;
    private final int numberOfGemsYouGetRewardedFor;

    /**
     * Set by RewardedAdsEveryDayPopup$$InjectAdapter, not by the constructor, so it stays null
     * until members injection runs.
     */
    @Inject Picasso picasso;

    public interface Listener {
        void onClose(RewardedAdsEveryDayPopup popup);

        void onBtnClicked(RewardedAdsEveryDayPopup popup);
    }


    public RewardedAdsEveryDayPopup(
            TranslationHandler translationHandler,
            Listener listener,
            int numberOfGemsYouGetRewardedFor) {
        this.listener = listener;
        this.translationHandler = translationHandler;
        this.numberOfGemsYouGetRewardedFor = numberOfGemsYouGetRewardedFor;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        // Handlers are set on every bind and replace any left from an earlier popup bound to the
        // same holder.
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

        // The gem count goes to translate together with the key, so the text follows the amount
        // given at construction.
        viewHolder.body.setText(translationHandler.translate("[[popup-scene.rewarded-ads-subtitle]]",numberOfGemsYouGetRewardedFor));
    }

    @Override
    int getViewHolderType() {
        // Type 43 keeps this layout apart from the sibling popups, which return 44, 13 and 22.
        return 43;
    }

    @Override
    public void onClosePopup() {
        // Nothing is dismissed here; the listener alone decides what closing does.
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
            // These view ids are the same ones RewardedAdsEveryXGamesPopup and
            // RewardedAdsForTournamentEveryXGamesPopup look up.
            this.body = itemView.findViewById(R.id.rewarded_ads_every_x_games_body);
            this.positiveButton = itemView.findViewById(R.id.watch_ad_button);
            this.closeButton = itemView.findViewById(R.id.rewarded_ads_on_x_games_popup_close_btn);

        }
    }


}
