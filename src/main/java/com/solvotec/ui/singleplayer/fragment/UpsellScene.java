/*
 * Shows a horizontal, card-based offer of up to three store products and forwards a purchase to
 * the hosting activity. A caller passes the parent, the full product list and its type through
 * setProducts before the view is built. setupView then narrows the list with getFinalProductList
 * and hands the result to the inner adapter, which renders each card with an image, a translated
 * amount label and a price. Tapping a card calls onPositiveBtnClicked, which uses the handler
 * captured in onAttach, so the host activity must implement UpsellHandler. onStart logs the
 * displayed product ids as an offer event once that list is non-empty.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.OfferResponseEvent;
import app.events.ProductType;
import app.events.StoreProduct;

public class UpsellScene extends BaseFragment implements View.OnClickListener {

    /**
     * These are set by the Dagger adapter rather than the constructor, so they are null until
     * injection has run.
     */
    @Inject Picasso picasso;
    @Inject TranslationHandler translationHandler;
    @Inject AnalyticsManager analyticsManager;

    private static final String LOGTAG = "UpsellScene";

    private CardRecyclerView upsellItemsRecyclerView;
    private UpsellRecyclerAdapter upsellItemsRecyclerAdapter;
    private StoreProduct product;
    private Fragment parent;
    private ArrayList<StoreProduct> products;
    /**
     * Holds the subset chosen by getFinalProductList. It is null until setupView runs, and both
     * the analytics call and the adapter read it.
     */
    private ArrayList<StoreProduct> productsToDisplay;
    private ProductType productType;
    private UpsellHandler handler;

    public UpsellScene() {
        super(R.layout.scene_upsell);
    }


    public ArrayList<StoreProduct> getProductsToDisplay() {
        return productsToDisplay;
    }

    /**
     * Only stores references. The list is filtered later in setupView, so this must be called
     * before the view is set up for any product to appear.
     */
    public void setProducts(Fragment parent, ArrayList<StoreProduct> products, ProductType type) {
        this.parent = parent;
        this.products = products;
        productType = type;
    }

    /**
     * Walks the list in order and keeps at most three products whose amount exceeds winRatioIndex.
     * For example, with index 0 and amounts 0, 5, 10, 20, 50 it keeps 5, 10 and 20 and then stops.
     * If nothing qualifies but the list has items, the last product is shown alone. A null list
     * leaves an empty result.
     */
    private void getFinalProductList(int winRatioIndex, ArrayList<StoreProduct> storeProducts) {
        productsToDisplay = new ArrayList<>();
        int amountOfItems = 3;
        if (storeProducts != null) {
            for (StoreProduct storeProduct : storeProducts) {

                if (storeProduct.amount > winRatioIndex) {
                    productsToDisplay.add(storeProduct);
                    amountOfItems--;
                }

                // This check runs after every item, so the loop ends as soon as the third match is
                // added.
                if (amountOfItems < 1) {
                    break;
                }
            }
        }else {
            return;
        }

        if (productsToDisplay.isEmpty() && !storeProducts.isEmpty()) {
            productsToDisplay.add(storeProducts.get(storeProducts.size() - 1));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStart() {
        super.onStart();
        sendAnalytics();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement UpsellHandler.
        handler = (UpsellHandler) activity;
    }

    /**
     * Nothing is sent while the displayed list is null or empty, so the event lists only products
     * that were actually offered.
     */
    private void sendAnalytics() {
        if (productsToDisplay != null && !productsToDisplay.isEmpty()) {
            List<Object> productIdList = new ArrayList<>();
            for (StoreProduct product : productsToDisplay) {
                productIdList.add(product.productId);
            }
            OfferResponseEvent offerResponseEvent = new OfferResponseEvent()
                    .setResponse(OfferResponseEvent.Response.BUY_TICKET_PACK)
                    .setCurrentScene("MILESTONE")
                    .setTicketPackOffered(productIdList);
            analyticsManager.trackEvent(EventNames.MILESTONE_SCENE, offerResponseEvent);
        }
    }

    @Override
    public void onDetach() {
        handler = null;
        super.onDetach();
    }

    @Override
    protected void setupView(View v) {
        // Index 0 keeps every product with a positive amount.
        getFinalProductList(0, products);
        upsellItemsRecyclerView = ((CardRecyclerView) v.findViewById(R.id.products_recycler_view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        upsellItemsRecyclerView.setLayoutManager(layoutManager);
        upsellItemsRecyclerView.setVisibility(View.VISIBLE);
        upsellItemsRecyclerAdapter = new UpsellRecyclerAdapter(picasso, productsToDisplay);
        upsellItemsRecyclerView.setAdapter(upsellItemsRecyclerAdapter);
        // Starts on the middle card: three items give position 1, two give 1, and one gives 0.
        upsellItemsRecyclerView.scrollToPosition(productsToDisplay.size() >> 1);
    }

    public void onPositiveBtnClicked(String productId) {
        Log.d(LOGTAG, "User click buy button");
        handler.onBuyProduct(productId, productType);
    }


    public class UpsellRecyclerAdapter extends RecyclerView.Adapter<UpsellRecyclerAdapter.ViewHolder> {

        ArrayList<StoreProduct> upsellCards;

        public UpsellRecyclerAdapter(Picasso picasso, ArrayList<StoreProduct> upsellCards) {
            this.upsellCards = upsellCards;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            GothamTextView productAmount = (GothamTextView) this.itemView.findViewById(R.id.promotional_product_amount);
            ImageView image = (ImageView) this.itemView.findViewById(R.id.promotional_product_image);
            GothamTextView buyButton = (GothamTextView) this.itemView.findViewById(R.id.promotional_product_button);
            FrameLayout salesText = (FrameLayout) this.itemView.findViewById(R.id.promotional_product_sale_banner);

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public UpsellRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_upsell_item, viewGroup, false);
            return new UpsellRecyclerAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(UpsellRecyclerAdapter.ViewHolder holder, final int position) {

            // The fragment-level product field is overwritten on each bind, so it holds whichever
            // card was bound most recently.
            product = upsellCards.get(position);
            // The placeholder uses the product's RGB with alpha 0, so it is fully transparent
            // until the image loads.
            picasso.load(getModifiedUrl(product.icon))
                        .placeholder(new ColorDrawable(Color.argb(0, product.color.red, product.color.green, product.color.blue)))
                        .into(holder.image);

            String type = "";
            // Types not listed here leave the label as the amount followed by a single space.
            switch (productType) {
                case GemPack:
                    type = translationHandler.translate("[[store-scene.gems-header]]").toString();
                    break;
                case QuizCoinPack:
                    type = translationHandler.translate("[[store-scene.tournament-header]]").toString();
                    break;
                case ticketPack:
                    type = translationHandler.translate("[[store-scene.tickets-header]]").toString();
                    break;
                default:
                    break;
            }

            final String currentLanguage = translationHandler.getCurrentLanguage().toString();
            // Language codes starting with de or pt shrink the amount label to 8sp. Other
            // languages keep the size set in the layout.
            if (currentLanguage.startsWith("de") || currentLanguage.startsWith("pt")) {
                holder.productAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
            }

            holder.productAmount.setText(String.format("%d %s", product.amount, type));
            holder.buyButton.setText(product.price);

            // The listener looks up the product at the position captured at bind time, so the id
            // sent matches the card bound to that position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPositiveBtnClicked(upsellCards.get(position).productId);
                }
            });

            // The sale banner is switched on only for the last card. The check compares against
            // the fragment's displayed list, which is the same list the adapter holds.
            if (position == productsToDisplay.size() - 1) {
                holder.salesText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return upsellCards != null ? upsellCards.size() : 0;
        }
    }

    /**
     * Null and icons not hosted on imgix.net come back unchanged. Imgix icons get the fixed query
     * string appended directly.
     */
    private String getModifiedUrl(String icon) {
        //Appends imgix parameters to imgix-hosted icons:
        //w - width, h - height, fm - image format (webp),
        //q - quality level, fit - resize mode (clip)

        if (icon != null && icon.contains("imgix.net")) {
            String optimalRes = "?w=80&h=160&fm=webp&q=40&fit=clip";
            return icon + optimalRes;
        } else {
            return icon;
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
