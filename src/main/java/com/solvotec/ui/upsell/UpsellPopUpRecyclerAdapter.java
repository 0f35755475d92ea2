/*
 * RecyclerView adapter that shows one card per store product in an upsell pop-up. The upsell type
 * given at construction decides each card's layout, header text and price field. Images load
 * through Picasso, and the last card also shows a sale banner. Row taps travel from the ViewHolder
 * to the adapter's onItemClick, which routes energy products to a trade and all others to a
 * purchase on the scene handler.
 */
package com.solvotec.ui.upsell;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.events.ProductType;
import app.events.StoreProduct;

public class UpsellPopUpRecyclerAdapter extends RecyclerView.Adapter<UpsellPopUpRecyclerAdapter.ViewHolder>
        implements ItemClickListener {

    private final String LOGTAG = UpsellPopUpRecyclerAdapter.class.getCanonicalName();
    private UpsellType upsellType;
    private Picasso picasso;
    private TranslationHandler translationHandler;
    private UpsellPopUpSceneHandler upsellPopUpSceneHandler;
    /**
     * Products in display order; may be null, in which case getItemCount reports zero.
     */
    private ArrayList<StoreProduct> upsellCards;

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        GothamTextView productAmount;
        ImageView image;
        GothamTextView buyButton;
        FrameLayout salesText;
        /**
         * This is the adapter itself, passed in by onCreateViewHolder.
         */
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            productAmount = (GothamTextView) itemView.findViewById(R.id.promotional_product_amount);
            image = (ImageView) itemView.findViewById(R.id.promotional_product_image);
            buyButton = (GothamTextView) itemView.findViewById(R.id.promotional_product_button);
            salesText = (FrameLayout) itemView.findViewById(R.id.promotional_product_sale_banner);
            itemClickListener = listener;
            // The whole card is clickable, not only the buy button.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed; the list lookup in onItemClick then throws, and its catch absorbs the
                // exception.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the caller's list object, not a copy.
     */
    public UpsellPopUpRecyclerAdapter(ArrayList<StoreProduct> upsellCards,
                                      UpsellType upsellType, Picasso picasso,
                                      TranslationHandler translationHandler, UpsellPopUpSceneHandler upsellPopUpSceneHandler){
        this.upsellCards = upsellCards;
        this.upsellType = upsellType;
        this.picasso = picasso;
        this.translationHandler = translationHandler;
        this.upsellPopUpSceneHandler = upsellPopUpSceneHandler;
    }

    @Override
    public UpsellPopUpRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The layout depends on the upsell type, not on the view type
        View shortcutView = inflater.inflate(getLayoutId(), parent, false);
        return new UpsellPopUpRecyclerAdapter.ViewHolder(shortcutView, this);
    }

    private int getLayoutId() {
        int layoutId = R.layout.popup_upsell_item;
        // Charge upsells use the energy card layout; every other type, None included, uses the
        // default one.
        if (UpsellType.Charge.equals(upsellType)) {
            layoutId = R.layout.popup_upsell_item_energy;
        }
        return layoutId;
    }

    private String getModifiedUrl(String url) {

        // Only imgix-hosted URLs get resize parameters, asking for an 80x160 WebP at quality 40.
        // For example, a URL ending in a.png gains ?w=80&h=160&fm=webp&q=40&fit=clip, while other
        // URLs and null pass through unchanged.
        if (url != null && url.contains("imgix.net")) {
            url = url + ("?w=80&h=160&fm=webp&q=40&fit=clip");
        }
        return url;
    }

    @Override
    public void onBindViewHolder(UpsellPopUpRecyclerAdapter.ViewHolder holder, int position) {
        StoreProduct object = upsellCards.get(position);
        // The placeholder has alpha 0, so it is fully transparent even though it carries the
        // product's RGB colour.
        picasso.load(getModifiedUrl(object.icon)).placeholder(new ColorDrawable(Color.argb(0, object.color.red, object.color.green, object.color.blue)))
                .into(holder.image);
        // Stays empty for None, so that label is only the amount followed by a space.
        String resourceValue = "";
        switch (upsellType) {
            case Gems:
                resourceValue = translationHandler.translate("[[store-scene.gems-header]]").toString();
                break;
            case Coins:
                resourceValue = translationHandler.translate("[[store-scene.tournament-header]]").toString();
                break;
            case Tickets:
                resourceValue = translationHandler.translate("[[store-scene.tickets-header]]").toString();
                break;
            case Charge:
                resourceValue = translationHandler.translate("[[store-scene.charges-header]]").toString();
                break;
        }

        // German and Portuguese labels shrink to 8sp, matched by language-code prefix; other
        // languages keep the layout's size.
        if (translationHandler.getCurrentLanguage().toString().startsWith("de") || translationHandler.getCurrentLanguage().toString().startsWith("pt")) {
            holder.productAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }

        // Formats in the current language's locale; for example, amount 500 with Gems gives 500
        // followed by the translated gems header.
        holder.productAmount.setText(String.format(translationHandler.getCurrentLanguage().toLocale(), "%d %s", object.amount, resourceValue));

        setPrice(holder, object);
        // Only the last card shows the sale banner: with four cards, position 3 is VISIBLE and
        // positions 0 to 2 are GONE. The else branch resets recycled holders.
        if (upsellCards.size() > 0 && position == (upsellCards.size() - 1)) {
            holder.salesText.setVisibility(View.VISIBLE);
        } else {
            holder.salesText.setVisibility(View.GONE);
        }
    }

    private void setPrice(ViewHolder holder, StoreProduct object) {
        // Charge cards cost gems, shown as a plain number; other types show the product's price
        // string.
        if (UpsellType.Charge.equals(upsellType)) {
            holder.buyButton.setText(String.valueOf(object.gemsPrice));
        } else {
            holder.buyButton.setText(object.price);
        }
    }


    @Override
    public int getItemCount() {
        return upsellCards != null ? upsellCards.size() : 0;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            StoreProduct product = upsellCards.get(position);
            if (ProductType.EnergyRefillPack.equals(product.productType) || ProductType.EnergyPack.equals(product.productType)) {
                upsellPopUpSceneHandler.onTradeProduct(product);
            } else {
                upsellPopUpSceneHandler.onBuyProduct(product.productId, product.productType);
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "onItemClick: ", e.getCause());
        }
    }
}
