/*
 * Shows a tournament variant of the rewarded-ad popup whose body text states a coin amount, and
 * sends its watch-ad and close taps to a Listener. The translation handler, listener and coin
 * count are fixed at construction. populateViewHolder installs click handlers on the holder's
 * button and close image, then sets the translated body. Each tap ends in a listener callback
 * carrying this popup, and the popup performs no action of its own. The picasso field comes from
 * the inject adapter, while binding uses the Picasso argument.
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

public class RewardedAdsForTournamentEveryXGamesPopup extends PopupNotification<RewardedAdsForTournamentEveryXGamesPopup.ViewHolder> {

    private static final String LOGTAG = RewardedAdsForTournamentEveryXGamesPopup.class.getSimpleName();


    private final Listener listener;
    private final TranslationHandler translationHandler;
    private final int numberOfCoinsRewarded;

    /**
     * Filled by RewardedAdsForTournamentEveryXGamesPopup$$InjectAdapter rather than the
     * constructor, so it is null until members injection.
     */
    @Inject Picasso picasso;

    public interface Listener {
        void onClose(RewardedAdsForTournamentEveryXGamesPopup popup);

        void onBtnClicked(RewardedAdsForTournamentEveryXGamesPopup popup);
    }


    public RewardedAdsForTournamentEveryXGamesPopup(
            TranslationHandler translationHandler,
            Listener listener,
            int numberOfCoinsRewarded) {
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.numberOfCoinsRewarded = numberOfCoinsRewarded;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        // Handlers are reset on each bind, so a reused holder reports to the popup bound last.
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

        // The coin count goes to translate with the tournament subtitle key, so the text follows
        // the amount given at construction.
        viewHolder.body.setText(translationHandler.translate("[[popup-scene.level-up-reward-subtitle_for_tournament]]",numberOfCoinsRewarded));




    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    @Override
    public void onClosePopup(){
        // Closing only notifies the listener, which owns the dismissal.
        listener.onClose(this);
    }

    @Override
    int getViewHolderType() {
        // Type 22 distinguishes this layout from the sibling popups' 43, 44 and 13.
        return 22;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView body;
        GothamTextView positiveButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids match the ones RewardedAdsEveryXGamesPopup looks up, so both popups can
            // inflate the same layout.
            this.body = itemView.findViewById(R.id.rewarded_ads_every_x_games_body);
            this.positiveButton = itemView.findViewById(R.id.watch_ad_button);
            this.closeButton = itemView.findViewById(R.id.rewarded_ads_on_x_games_popup_close_btn);

        }
    }

}
