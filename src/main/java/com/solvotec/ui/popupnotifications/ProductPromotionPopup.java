/*
 * Promotional store card shown in the popup list for one StoreProduct. populateViewHolder binds
 * the product icon, picks the title, subtitle, body and button texts by the popup Type, and wires
 * the two buttons. The positive button sends the product id to the Listener, either as a trade or
 * as a purchase, and the close button reports onClose. Whether the product is a trade and whether
 * it is affordable are fixed at construction and passed through unchanged on each tap.
 */
package com.solvotec.ui.popupnotifications;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.events.StoreProduct;

public class ProductPromotionPopup extends PopupNotification<ProductPromotionPopup.ViewHolder> {

    private static final String LOGTAG = "ProductPromotionPopup";

    /**
     * Selects which set of translation keys populateViewHolder uses; the three streak values share
     * body and button text and differ only in title and subtitle.
     */
    public enum Type {
        BOOSTER_EXPIRED,
        REMOVE_ADS,
        STREAK_BOOSTER_SEVEN_CORRECT,
        STREAK_BOOSTER_FIVE_WINS,
        STREAK_BOOSTER_FIFTEEN_GAMES
    }

    private final Listener listener;
    private final StoreProduct product;
    private final Type type;
    private final TranslationHandler translationHandler;
    /**
     * Set once in the constructor; onPositiveBtnClicked reads it to choose onTradeProduct over
     * onBuyProduct.
     */
    private final boolean isTradeProduct;
    /**
     * Affordability snapshot taken when the popup is built; a later change in balance is not seen
     * here, the value is only forwarded to onTradeProduct.
     */
    private final boolean canAffordTradeProduct;

    /**
     * Passed through unchanged to onTradeProduct; this class never calls it.
     */
    OutOfCurrencyPopup.Listener outOfCurrencyPopupListener;

    /**
     * Filled by the injector; populateViewHolder loads images with its own picasso parameter,
     * which shadows this field.
     */
    @Inject
    Picasso picasso;

    public ProductPromotionPopup(TranslationHandler translationHandler, Listener listener, StoreProduct product, Type type,
                                 boolean isTradeProduct, boolean canAffordTradeProduct, OutOfCurrencyPopup.Listener outOfCurrencyPopupListener) {
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.product = product;
        this.type = type;
        this.isTradeProduct = isTradeProduct;
        this.canAffordTradeProduct = canAffordTradeProduct;
        this.outOfCurrencyPopupListener = outOfCurrencyPopupListener;
    }

    /**
     * Listeners are set on every bind, replacing any left by an earlier popup that used the same
     * recycled holder.
     */
    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        setPositiveButtonListener(viewHolder);
        setCloseButtonListener(viewHolder);

        // The placeholder is an opaque solid of the product's colour (alpha 255), shown while the
        // icon loads.
        picasso.load(product.icon)
                .placeholder(new ColorDrawable(Color.argb(255, product
                        .color.red, product.color.green, product.color.blue)))
                .into(viewHolder.image);

        // type must be non-null, since a switch on a null enum throws NullPointerException; every
        // Type constant has a case.
        switch (type) {
            case BOOSTER_EXPIRED:
                // If boostLevel carries a fraction the cast drops it: 2.5 gives "2x", 3.0 gives
                // "3x".
                String multiplier = (int) product.boostLevel + "x";
                viewHolder.title.setText(translationHandler.translate("[[product-popup.booster-expired-title]]"));
                viewHolder.subtitle.setText(translationHandler.translate("[[product-popup.booster-expired-subtitle]]"));
                // The multiplier and the gem price fill the body's placeholders in that order.
                viewHolder.body.setText(translationHandler.translate("[[product-popup.booster-expired-body-gems]]",
                        multiplier, product.gemsPrice));
                viewHolder.positiveButton.setText(translationHandler.translate("[[product-popup.booster-expired-button]]"));
                break;
            case REMOVE_ADS:
                viewHolder.title.setText(translationHandler.translate("[[product-popup.remove-ads-expired-title]]"));
                viewHolder.subtitle.setText(translationHandler.translate("[[product-popup.remove-ads-expired-subtitle]]"));
                viewHolder.body.setText(translationHandler.translate("[[product-popup.remove-ads-expired-body]]", product.price));
                viewHolder.positiveButton.setText(translationHandler.translate("[[product-popup.remove-ads-expired-button]]"));
                break;
            case STREAK_BOOSTER_SEVEN_CORRECT:
                viewHolder.title.setText(translationHandler.translate("[[product-popup.streak-booster-seven-correct-title]]"));
                viewHolder.subtitle.setText(translationHandler.translate("[[product-popup.streak-booster-seven-correct-subtitle]]"));
                // The streak body takes bonus gems, product title and price in that order; the
                // five-wins and fifteen-games cases use the same key and arguments.
                viewHolder.body.setText(translationHandler.translate("[[product-popup.streak-booster-body]]", product.bonusGems, product.title, product.price));
                viewHolder.positiveButton.setText(translationHandler.translate("[[product-popup.streak-booster-button]]"));
                break;
            case STREAK_BOOSTER_FIVE_WINS:
                viewHolder.title.setText(translationHandler.translate("[[product-popup.streak-booster-five-wins-title]]"));
                viewHolder.subtitle.setText(translationHandler.translate("[[product-popup.streak-booster-five-wins-subtitle]]"));
                viewHolder.body.setText(translationHandler.translate("[[product-popup.streak-booster-body]]", product.bonusGems, product.title, product.price));
                viewHolder.positiveButton.setText(translationHandler.translate("[[product-popup.streak-booster-button]]"));
                break;
            case STREAK_BOOSTER_FIFTEEN_GAMES:
                viewHolder.title.setText(translationHandler.translate("[[product-popup.streak-booster-fifteen-games-title]]"));
                viewHolder.subtitle.setText(translationHandler.translate("[[product-popup.streak-booster-fifteen-games-subtitle]]"));
                viewHolder.body.setText(translationHandler.translate("[[product-popup.streak-booster-body]]", product.bonusGems, product.title, product.price));
                viewHolder.positiveButton.setText(translationHandler.translate("[[product-popup.streak-booster-button]]"));
                break;
        }
    }

    private void setCloseButtonListener(ViewHolder viewHolder) {
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
    }

    private void setPositiveButtonListener(ViewHolder viewHolder) {
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPositiveBtnClicked();
            }
        });
    }

    /**
     * Runs on a positive-button tap; the popup passes itself along with the product id.
     */
    private void onPositiveBtnClicked() {
        Log.d(LOGTAG, "User click buy button");
        if (isTradeProduct) {
            listener.onTradeProduct(this, product.productId, canAffordTradeProduct, outOfCurrencyPopupListener);
        } else {
            listener.onBuyProduct(this, product.productId);
        }
    }

    /**
     * Constant view-type key for this card; it differs from QuestGemsClaimedPopup (17) and
     * QuizzySlotPopup (38).
     */
    @Override
    int getViewHolderType() {
        return 12;
    }

    /**
     * Returns the same value as getPopupType.
     */
    public Type getType() {
        return type;
    }

    /**
     * Within this class only the close button leads here; what happens next is up to the
     * listener's onClose.
     */
    @Override
    public void onClosePopup() {
        listener.onClose(this);
    }

    /**
     * Callbacks the host supplies; each receives the popup itself so cards can be told apart.
     */
    public interface Listener {
        void onBuyProduct(ProductPromotionPopup productPromotionPopup, String productId);

        void onTradeProduct(ProductPromotionPopup productPromotionPopup, String productId, boolean canAfford, OutOfCurrencyPopup.Listener outOfCurrencyPopup);

        void onClose(ProductPromotionPopup productPromotionPopup);

        void onDismiss(ProductPromotionPopup productPromotionPopup);
    }

    public StoreProduct getStoreProduct() {
        return product;
    }

    public Type getPopupType() {
        return type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView title;
        GothamTextView subtitle;
        ImageView image;
        GothamTextView body;
        GothamTextView positiveButton;
        ImageView closeButton;

        /**
         * Looks up each view once per holder; the casts require the layout to use GothamTextView
         * and ImageView for these ids, or construction throws ClassCastException.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = (GothamTextView) itemView.findViewById(R.id.promotional_product_title);
            subtitle = (GothamTextView) itemView.findViewById(R.id.promotional_product_subtitle);
            image = (ImageView) itemView.findViewById(R.id.promotional_product_image);
            body = (GothamTextView) itemView.findViewById(R.id.promotional_product_body);
            positiveButton = (GothamTextView) itemView.findViewById(R.id.promotional_product_button);
            closeButton = (ImageView) itemView.findViewById(R.id.promotional_product_close_btn);
        }
    }
}
