/*
 * Shows the confirmation popup after an ads-free experience is claimed, with the success text and
 * a positive and a close button. For English locales, a fixed character range of the text is
 * coloured green. Neither button acts by itself: both only hand this popup to the Listener, which
 * decides what happens next.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class AdFreeClaimedPopup extends PopupNotification<AdFreeClaimedPopup.ViewHolder> {

    private final TranslationHandler translationHandler;
    private final Listener listener;
    private Boolean tournamentAvailable = false;
    Context context;
    private String locale;
    private Boolean isTournament;
    private int amt;

    public AdFreeClaimedPopup(Listener listener, String locale, TranslationHandler translationHandler, int amt) {
        this.listener = listener;
        this.locale = locale;
        this.translationHandler = translationHandler;
        this.amt = amt;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        viewHolder.popupInfo.setText(translationHandler.translate("[[popup-scene.ads-free-experience-success-body]]"));

        // Setting the text with the SPANNABLE buffer type is what lets the following getText
        // result be cast to Spannable and styled in place.
        viewHolder.popupInfo.setText(translationHandler.translate("[[popup-scene.ads-free-experience-success-body]]"), TextView.BufferType.SPANNABLE);
        Spannable s1 = (Spannable) viewHolder.popupInfo.getText();
        // the highlight range is only known for English texts
        if (getStartAndEndPositionOfAdFreeTimeLimitText() != null) {
            // Characters 26 up to, but not including, 39 (13 characters) are coloured. The
            // translated English text must be at least 39 characters long, or setSpan throws.
            s1.setSpan(new ForegroundColorSpan(Color.parseColor("#99cc00")), getStartAndEndPositionOfAdFreeTimeLimitText().first, getStartAndEndPositionOfAdFreeTimeLimitText().second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonPressed();
            }
        });

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    @Override
    public void onClosePopup() {
        // Closing is delegated to the listener; this popup never removes itself from the list.
        listener.onClose(this);
    }

    private void onButtonPressed() {
        listener.onBtnClicked(this);
    }

    private Pair<Integer, Integer> getStartAndEndPositionOfAdFreeTimeLimitText() {
        // Only locales starting with "en" get a range. locale must be non-null, because startsWith
        // is called on it directly.
        if (locale.startsWith("en")) {
            return new Pair<Integer, Integer>(26, 39);
        } else {
            return null;
        }
    }

    @Override
    int getViewHolderType() {
        // View type 29 selects this popup's layout and ViewHolder in the adapter.
        return 29;
    }

    /**
     * The popup's owner implements this interface to react to the claim button and the close
     * button.
     */
    public interface Listener {

        void onBtnClicked(AdFreeClaimedPopup adFreeClaimedPopup);

        void onClose(AdFreeClaimedPopup adFreeClaimedPopup);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        GothamTextView popupTitle;
        GothamTextView popupInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.claim_ads_free_button);
            closeButton = (ImageView) itemView.findViewById(R.id.claim_ads_free_popup_close_btn);
            popupTitle = (GothamTextView) itemView.findViewById(R.id.popup_text);
            popupInfo = (GothamTextView) itemView.findViewById(R.id.ads_free_claim_info);
        }
    }
}
