/*
 * Shows a card for running out of gems, in one of two variants chosen by the Type given at
 * construction: one offers a gem purchase on the spot, the other sends the user to the store.
 * Binding fills the title, subtitle, image, body and button from translation keys and wires the
 * buttons. A positive click then branches on the same Type to call either onBuyGems or onGoToStore
 * on the Listener. Every constructor input is final, so the variant never changes, and popupType
 * is the only field written afterwards.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import app.events.ShortageType;

public class OutOfCurrencyPopup extends PopupNotification<OutOfCurrencyPopup.ViewHolder> {

    public enum Type {
        OUT_OF_GEMS, OUT_OF_GEMS_GO_TO_STORE
    }

    public enum ProductForGems {
        SINGLE_PLAYER_SHUFFLE, SINGLE_PLAYER_CONTINUE
    }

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

    private static final String LOGTAG = "OutOfCurrencyPopup";
    private final Listener listener;
    private final Type type;
    private final String sku;
    private final ProductForGems productForGems;
    /**
     * This is used only in the OUT_OF_GEMS body text, where it is passed with gemsPrice as an
     * argument to the description translation.
     */
    private final Integer numberOfGemsToBuy;
    private final String gemsPrice;
    /**
     * This is separate from numberOfGemsToBuy: it is the count passed to onBuyGems, where it is
     * unboxed to int, so a null value throws a NullPointerException when the buy button is
     * clicked.
     */
    private final Integer amountOfGemsToBuy;

    private final Context context;
    private final TranslationHandler translationHandler;
    /**
     * This is written only in the OUT_OF_GEMS_GO_TO_STORE branch of populateViewHolder, so
     * getPopupType returns null before the first bind and for OUT_OF_GEMS popups.
     */
    private ShortageType popupType;

    public OutOfCurrencyPopup(Context context, Type type, ProductForGems productForGems, TranslationHandler translationHandler, Integer numberOfGemsToBuy, String gemsPrice, String sku, Integer amountOfGemsToBuy, Listener listener) {
        this.translationHandler = translationHandler;
        this.context = context;
        this.type = type;
        this.productForGems = productForGems;
        this.numberOfGemsToBuy = numberOfGemsToBuy;
        this.gemsPrice = gemsPrice;
        this.sku = sku;
        this.amountOfGemsToBuy = amountOfGemsToBuy;
        this.listener = listener;
    }

    @Override
    public void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {

        setPositiveButtonListener(holder);
        setCloseButtonListener(holder);
        // Switching on a null type throws a NullPointerException, so type must be set. Both
        // branches share the title colour, title, subtitle, image and green button background;
        // they differ only in the body and button translation keys.
        switch (type) {
            case OUT_OF_GEMS_GO_TO_STORE:
                holder.title.setTextColor(context.getResources().getColor(R.color.green_primary));
                holder.title.setText(translationHandler.translate("[[popup-scene.out-of-gems-title]]"));
                holder.subtitle.setText(translationHandler.translate("[[popup-scene.out-of-gems-subtitle]]"));
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.sad_gem));
                // The store variant's body key is translated without arguments, so
                // numberOfGemsToBuy and gemsPrice play no part in this branch.
                holder.body.setText(translationHandler.translate("[[popup-scene.out-of-charges-and-gems-description]]"));
                holder.positiveButton.setText(translationHandler.translate("[[popup-scene.out-of-charges-and-gems-button-text]]"));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_green);
                popupType = ShortageType.OUT_OF_GEMS;
                break;
            case OUT_OF_GEMS:
                holder.title.setTextColor(context.getResources().getColor(R.color.green_primary));
                holder.title.setText(translationHandler.translate("[[popup-scene.out-of-gems-title]]"));
                holder.subtitle.setText(translationHandler.translate("[[popup-scene.out-of-gems-subtitle]]"));
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.sad_gem));
                // For example, with numberOfGemsToBuy 50 and gemsPrice "$0.99", both values go to
                // translate as extra arguments after the key; how they appear depends on
                // TranslationHandler.
                holder.body.setText(translationHandler.translate("[[popup-scene.out-of-gems-description]]", numberOfGemsToBuy, gemsPrice));
                holder.positiveButton.setText(translationHandler.translate("[[popup-scene.out-of-gems-button-text]]"));
                holder.positiveButton.setBackgroundResource(R.drawable.rounded_bottom_green);
                break;
        }
    }

    @Override
    public void onClosePopup() {
        listener.onClose(OutOfCurrencyPopup.this);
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
        // This branches on the same final type as populateViewHolder, so the button's label and
        // its action always belong to the same variant.
        switch (type) {

            case OUT_OF_GEMS:
                Log.i(LOGTAG, "Buy gems, clicked");
                // The sku and productForGems are passed on unchanged from the constructor, so the
                // listener receives the product chosen when the popup was built.
                listener.onBuyGems(OutOfCurrencyPopup.this, sku, productForGems, amountOfGemsToBuy);
                break;
            case OUT_OF_GEMS_GO_TO_STORE:
                Log.i(LOGTAG, "Go to store clicked");
                // This passes the constant 100 as howMuchPlayCoinsHeNeeds, the same value that
                // OutOfCoinsPopup uses.
                listener.onGoToStore(OutOfCurrencyPopup.this, 100);
                break;
        }
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    @Override
    int getViewHolderType() {
        return 11;
    }

    public ShortageType getPopupType() {
        return popupType;
    }

    public String getSku() {
        return sku;
    }

    public interface Listener {
        /**
         * The user clicked the close button
         */
        void onClose(OutOfCurrencyPopup popup);

        /**
         * The user wants to buy gems
         */
        void onBuyGems(OutOfCurrencyPopup popup, String sku, ProductForGems productForGems, int numberOfGemsToBuy);

        /**
         * The user clicked to go to the store
         */
        void onGoToStore(OutOfCurrencyPopup popup, int howMuchPlayCoinsHeNeeds);

        void onDismiss(OutOfCurrencyPopup popup);
    }
}
