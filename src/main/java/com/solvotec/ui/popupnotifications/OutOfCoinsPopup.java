/*
 * Shows a card telling the user they are out of coins, with a store button and a close button
 * whose clicks go to a Listener supplied at construction. Binding attaches the two click listeners
 * and records the shortage type, which getPopupType then reports.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import app.events.ShortageType;

public class OutOfCoinsPopup extends PopupNotification<OutOfCoinsPopup.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView title;
        GothamTextView subtitle;
        ImageView image;
        GothamTextView body;
        GothamTextView positiveButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (GothamTextView) itemView.findViewById(R.id.out_of_currency_title);
            subtitle = (GothamTextView) itemView.findViewById(R.id.out_of_currency_subtitle);
            image = (ImageView) itemView.findViewById(R.id.out_of_currency_image);
            body = (GothamTextView) itemView.findViewById(R.id.out_of_currency_body);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.out_of_currency_button);
            closeButton = (ImageView) itemView.findViewById(R.id.out_of_currency_close_btn);
        }
    }

    private static final String LOGTAG = "OutOfCoinsPopup";
    private final Listener listener;
    /**
     * This stays null until populateViewHolder first runs, so getPopupType returns null for a
     * popup that was never bound; after binding it is always OUT_OF_COINS.
     */
    private ShortageType popupType;

    public OutOfCoinsPopup(Listener listener) {
        this.listener = listener;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {

        // The listeners are reattached on each bind so that a recycled holder's buttons call this
        // instance rather than a previous popup.
        setPositiveButtonListener(holder);
        setCloseButtonListener(holder);
        popupType = ShortageType.OUT_OF_COINS;

    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }
    private void setPositiveButtonListener(ViewHolder holder) {
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveBtnClicked();
            }
        });
    }

    private void onPositiveBtnClicked() {
        // The store request always passes the constant 100 as the howMuchPlayCoinsHeNeeds
        // argument, regardless of any state in this popup.
        listener.onGoToStore(OutOfCoinsPopup.this, 100);
    }

    @Override
    public void onClosePopup() {
        // Closing does not remove the card here; the Listener receives this popup and handles the
        // rest.
        listener.onClose(OutOfCoinsPopup.this);
    }

    @Override
    int getViewHolderType() {
        return 23;
    }

    public interface Listener {
        /**
         * The user clicked the close button
         */
        void onClose(OutOfCoinsPopup popup);

        /**
         * The user clicked to go to the store
         */
        void onGoToStore(OutOfCoinsPopup popup, int howMuchPlayCoinsHeNeeds);

        void onDismiss(OutOfCoinsPopup popup);
    }

    public ShortageType getPopupType() {
        return popupType;
    }
}
