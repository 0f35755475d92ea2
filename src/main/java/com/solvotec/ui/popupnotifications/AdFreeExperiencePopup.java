/*
 * Shows the ads-free experience offer popup with translated body text and a close and a positive
 * button. For English player locales, a fixed character range of the body is coloured green. Both
 * buttons end in onClosePopup, which removes the card through the list handler.
 */
package com.solvotec.ui.popupnotifications;

import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.events.TournamentRewardTier;

public class AdFreeExperiencePopup extends PopupNotification<AdFreeExperiencePopup.ViewHolder> {
    private final ArrayList<TournamentRewardTier> reward;
    private final TranslationHandler translationHandler;
    private final PlayerManager playerManager;
    private final PopupNotificationsListHandler popupNotificationsListHandler;

    public AdFreeExperiencePopup(ArrayList<TournamentRewardTier> reward, PopupNotificationsListHandler popupNotificationsListHandler, TranslationHandler translationHandler, PlayerManager playerManager) {
        this.reward = reward;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
    }

    @Override
    public void onClosePopup() {
        // The card is removed directly through the handler, without the tracked removal that
        // achievement cards can use.
        popupNotificationsListHandler.removeCard(this);
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        viewHolder.popupRewardInfo.setText(translationHandler.translate("[[popup-scene.ads-free-experience-body]]"));
        // The SPANNABLE buffer type makes the getText cast to Spannable valid, so the span can be
        // added without rebuilding the text.
        viewHolder.popupRewardInfo.setText(translationHandler.translate("[[popup-scene.ads-free-experience-body]]"), TextView.BufferType.SPANNABLE);
        Spannable s1 = (Spannable) viewHolder.popupRewardInfo.getText();
        // the highlight range is only known for English texts
        if (getStartAndEndPositionOfAdFreeTimeLimitText() != null) {
            // Characters 34 up to, but not including, 44 are coloured. The English text must be at
            // least 44 characters long, or setSpan throws.
            s1.setSpan(new ForegroundColorSpan(Color.parseColor("#99cc00")), getStartAndEndPositionOfAdFreeTimeLimitText().first, getStartAndEndPositionOfAdFreeTimeLimitText().second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });

        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button replays a close-button click, so it follows the same removal
                // path as closing.
                viewHolder.closeButton.performClick();
            }
        });
    }

    private Pair<Integer, Integer> getStartAndEndPositionOfAdFreeTimeLimitText() {
        // The locale is read from the current player on every call, and this runs up to three
        // times per bind. Only locales starting with "en" get a range.
        String aLocale = playerManager.getPlayer().getLocale();
        if (aLocale.startsWith("en")) {
            return new Pair<Integer, Integer>(34, 44);
        } else {
            return null;
        }
    }

    @Override
    int getViewHolderType() {
        // View type 21 selects this popup's layout and ViewHolder in the adapter.
        return 21;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        ImageView gemIcon;
        GothamTextView popupTitle;
        GothamTextView popupRewardInfo;
        GothamTextView coincount;

        public ViewHolder(View itemView) {
            super(itemView);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.get_ad_free_button);
            closeButton = (ImageView) itemView.findViewById(R.id.ad_free_close_btn);
            gemIcon = (ImageView) itemView.findViewById(R.id.coin_first);
            popupTitle = (GothamTextView) itemView.findViewById(R.id.ad_free_title);
            popupRewardInfo = (GothamTextView) itemView.findViewById(R.id.ad_free_reward_text);
            coincount = (GothamTextView) itemView.findViewById(R.id.coin_count);
        }
    }
}
