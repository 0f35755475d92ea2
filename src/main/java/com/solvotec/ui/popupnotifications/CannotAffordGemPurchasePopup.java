/*
 * Tells the user that a purchase cannot be afforded in either gems or tickets. It picks the icon
 * and currency word from typeOfCurrency and inserts that word into a translated body text. The
 * confirm and close buttons both end in onClosePopup, which passes the popup and the currency type
 * to the Listener.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class CannotAffordGemPurchasePopup extends PopupNotification<CannotAffordGemPurchasePopup.ViewHolder> {
    private final Listener listener;
    /**
     * The only constructor always overwrites this initial value, so passing null replaces it with
     * null.
     */
    private String typeOfCurrency ="gems"; // gems or tickets
    private TranslationHandler translationHandler;

    public interface Listener {
        void onClose(CannotAffordGemPurchasePopup popup, String typeOfCurrency);
    }

    public CannotAffordGemPurchasePopup(Listener listener, String typeOfCurrency, TranslationHandler translationHandler) {
        this.listener = listener;
        this.typeOfCurrency = typeOfCurrency;
        this.translationHandler = translationHandler;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {

        // Starts with the gems label, and typeOfCurrency must be non-null because equals is called
        // on it. For "tickets", the icon switches to the ticket drawable and the word becomes the
        // tickets header. Any other value, "gems" included, keeps the layout's icon and the gems
        // label.
        String text = translationHandler.translate("[[popup-scene.bonus-item-label-gems]]").toString();
        if(typeOfCurrency.equals("tickets")){
            holder.currencyImageView.setImageResource(R.drawable.ic_ticket_small);
            text = translationHandler.translate("[[store-scene.tickets-header]]").toString();
        }

        // The chosen currency word is passed as the single format argument of the body
        // translation.
        holder.cannotAffordProductDesc.setText(translationHandler.translate("[[store-scene.popup-cannot-afford-purchase-body]]", new Object[]{text}));

        // Both buttons take the same close path, so the listener cannot tell confirming from
        // dismissing.
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });

    }

    @Override
    public void onClosePopup() {
        listener.onClose(this, typeOfCurrency);
    }


    @Override
    int getViewHolderType() {
        return 15;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        ImageView currencyImageView;
        GothamTextView cannotAffordProductDesc;

        public ViewHolder(View v) {
            super(v);
            positiveButton = (GothamTextView) v.findViewById(R.id.cannot_afford_product_button);
            closeButton = (ImageView) v.findViewById(R.id.cannot_afford_product_close_btn);
            currencyImageView = (ImageView) v.findViewById(R.id.currency_image);
            cannotAffordProductDesc = (GothamTextView) v.findViewById(R.id.cannot_afford_product_desc);
        }
    }

}
