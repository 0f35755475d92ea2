/*
 * Confirmation popup shown after a trade, with the product icon, a translated message and the
 * product name. The positive and close buttons both call onClosePopup, which leaves the removal to
 * the Listener.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class TradeCompletePopup extends PopupNotification<TradeCompletePopup.ViewHolder> {
    private final Listener listener;
    private final String iconUrl;
    private final String productName;
    private TranslationHandler translationHandler;

    public TradeCompletePopup(Listener listener, String iconUrl, String productName, TranslationHandler translationHandler) {
        this.listener = listener;
        this.iconUrl = iconUrl;
        this.productName = productName;
        this.translationHandler = translationHandler;
    }

    @Override
    int getViewHolderType() {
        // View type constant that tells this popup's holder apart from the other popup kinds.
        return 37;
    }

    @Override
    void populateViewHolder(Picasso picasso, TradeCompletePopup.ViewHolder viewHolder, int position) {
        viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
        // TextUtils.isEmpty is true for null as well as "", so a missing URL skips loading the
        // icon.
        if (!TextUtils.isEmpty(iconUrl)) {
            picasso.load(iconUrl).fit().into(viewHolder.icon);
        }

        String string = translationHandler.translate("[[popup-scene.trade-added]]", new Object[]{productName}).toString();
        // A product name containing "booster" in any case, such as "Streak Booster", replaces the
        // trade message with the booster-purchase message. A null productName throws here.
        if (productName.toLowerCase().contains("booster")) {
            string = translationHandler.translate("[[product-popup.booster-purchase-successful]]").toString();
        }
        viewHolder.purchaseText.setText(string);
        // The name is shown as given, without translation.
        viewHolder.purchaseDetails.setText(productName);
    }

    @Override
    public void onClosePopup() {
        // The popup does not remove itself; the listener gets this instance and handles closing.
        listener.onClose(this);
    }

    public interface Listener {
        void onClose(TradeCompletePopup tradeCompletePopup);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView positiveButton;
        ImageView closeButton;
        GothamTextView purchaseText;
        ImageView icon;
        GothamTextView purchaseDetails;

        public ViewHolder(View view) {
            super(view);
            positiveButton = (GothamTextView) view.findViewById(R.id.cannot_afford_product_button);
            closeButton = (ImageView) view.findViewById(R.id.cannot_afford_product_close_btn);
            purchaseText = (GothamTextView) view.findViewById(R.id.purchase_text);
            icon = (ImageView) view.findViewById(R.id.icon);
            purchaseDetails = (GothamTextView) view.findViewById(R.id.purchase_details);
        }
    }
}
