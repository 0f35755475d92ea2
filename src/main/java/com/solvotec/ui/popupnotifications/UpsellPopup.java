/*
 * Upsell popup that offers store products of one ProductType when the player lacks a currency. The
 * constructor keeps only products of that type and picks up to three whose amount exceeds the
 * requirement. populateViewHolder shows those picks in a horizontal nested RecyclerView through
 * the inner UpsellRecyclerAdapter, along with the requirement text and title. Tapping an item goes
 * through onPositiveBtnClicked to listener.onBuyProduct. Closing calls listener.onClose and then
 * the static router.
 */
package com.solvotec.ui.popupnotifications;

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

import com.solvotec.ui.R;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.events.ProductType;
import app.events.StoreProduct;

public class UpsellPopup extends PopupNotification<UpsellPopup.ViewHolder> implements
        BaseCardHandlerProvider<BaseStoreCardHandler> {

    private static final String LOGTAG = UpsellPopup.class.getSimpleName();
    /**
     * Static, so every constructor overwrites it, and onClosePopup on any instance uses the router
     * of the most recently built popup.
     */
    private static Router router;
    private final Listener listener;
    /**
     * Only products whose productType equals the popup's type.
     */
    private final ArrayList<StoreProduct> products;
    private final String title;
    /**
     * Used both as the amount threshold for picking products and as the number formatted into the
     * requirement text.
     */
    private final int requirement;
    private final ProductType productType;
    UpsellRecyclerAdapter upsellItemsRecyclerAdapter;
    CardRecyclerView upsellItemsRecyclerView;
    private String STORE_TAB_INDEX = "index";
    /**
     * Set by the adapter to the item bound most recently and returned by getStoreProduct; it stays
     * null until an item binds.
     */
    private StoreProduct product;
    private TranslationHandler translationHandler;
    private ArrayList<StoreProduct> productsToDisplay;

    public UpsellPopup(Router router,
                       TranslationHandler translationHandler,
                       Listener listener,
                       ProductType productType,
                       ArrayList<StoreProduct> products,
                       int requirement,
                       CharSequence title, Boolean canTrade) {
        ArrayList<StoreProduct> productArrayList = new ArrayList<>();
        for (StoreProduct product : products) {
            // A product with a null type is skipped, but a null productType argument throws here.
            if (productType.equals(product.productType)) {
                productArrayList.add(product);
            }
        }
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.products = productArrayList;
        UpsellPopup.router = router;
        this.productType = productType;
        this.requirement = requirement;
        getFinalProductList(requirement, this.products);
        // The title is translated once, when the popup is built.
        this.title = translationHandler.translate(title).toString();
    }

    @Override
    int getViewHolderType() {
        return 33;
    }

    public String getProductType() {
        return String.valueOf(productType);
    }

    public ArrayList<StoreProduct> getProductsToDisplay() {
        return productsToDisplay;
    }

    /**
     * Keeps, in list order, the first three products whose amount is strictly greater than
     * threshold. For example, amounts 50, 100, 200, 500 and 1000 with threshold 100 give 200, 500
     * and 1000. If none qualifies, the last product alone is shown. An empty list throws at
     * get(-1).
     */
    private void getFinalProductList(int threshold, ArrayList<StoreProduct> products) {
        productsToDisplay = new ArrayList<>();
        int count = 3;
        for (StoreProduct product : products) {
            if (product.amount > threshold) {
                productsToDisplay.add(product);
                count--;
            }
            // The check follows each item, so the loop stops as soon as the third match is added.
            if (count < 1) {
                break;
            }
        }
        if (productsToDisplay.isEmpty()) {
            productsToDisplay.add(products.get(products.size() - 1));
        }
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        setPromotionalItems(picasso, viewHolder, productsToDisplay);
        setCloseButtonListener(viewHolder);

        String actualProductTitle = "";
        // Types other than these three leave the string empty, so the requirement text ends up
        // blank.
        switch (productType) {
            case GemPack:
                actualProductTitle = translationHandler.translate("[[popup-scene.popup-upsell-need-gems]]").toString();
                break;
            case ticketPack:
                actualProductTitle = translationHandler.translate("[[popup-scene.popup-upsell-need-tickets]]").toString();
                break;
            case QuizCoinPack:
                actualProductTitle = translationHandler.translate("[[popup-scene.popup-upsell-need-coins]]").toString();
                break;
        }
        // The translated text is used as a format string, so a specifier such as %d takes
        // requirement; without one, the number is dropped.
        viewHolder.requirementText.setText(String.format(actualProductTitle, requirement));
        viewHolder.titleText.setText(title);
    }

    void trackGoToStore() {
        listener.onGoToStore(this);
    }

    private void setCloseButtonListener(ViewHolder viewHolder) {
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
    }

    /**
     * Called from an adapter item click with that item's productId.
     */
    public void onPositiveBtnClicked(String productId) {
        Log.d(LOGTAG, "User click buy button");
        listener.onBuyProduct(this, productId, productType);
    }

    @Override
    public void onClosePopup() {
        listener.onClose(this);
        // The listener is told first, then the router dismisses the full-screen popup.
        router.dismissFullScreenPopup();
    }

    public StoreProduct getStoreProduct() {
        return product;
    }

    public void setPromotionalItems(Picasso picasso, ViewHolder viewHolder, ArrayList<StoreProduct> products) {
        // The product list is looked up from the root of the hierarchy that holds the close
        // button, not from the holder's own views.
        upsellItemsRecyclerView = (CardRecyclerView) viewHolder.closeButton.getRootView()
                .findViewById(R.id.products_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(viewHolder.closeButton.getRootView().getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        upsellItemsRecyclerView.setLayoutManager(llm);
        upsellItemsRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is made on each bind from the given list.
        upsellItemsRecyclerAdapter = new UpsellRecyclerAdapter(picasso, products);
        upsellItemsRecyclerView.setAdapter(upsellItemsRecyclerAdapter);
        // Scrolls to the middle item: with three products, 3 >> 1 gives position 1.
        upsellItemsRecyclerView.scrollToPosition(products.size() >> 1);
    }

    private String getModifiedUrl(String url) {
        // imgix URLs get resize parameters (80 by 160, WebP, quality 40, clip); other URLs and
        // null pass through unchanged.
        if (url != null && url.contains("imgix.net")) {
            url = url + "?w=80&h=160&fm=webp&q=40&fit=clip";
        }
        return url;
    }

    @Override
    public BaseStoreCardHandler getCardHandler(BaseCardView view) {
        // Supplies no card handler to callers.
        return null;
    }

    public enum Type {
        BOOSTER_EXPIRED,
        REMOVE_ADS,
        STREAK_BOOSTER_SEVEN_CORRECT,
        STREAK_BOOSTER_FIVE_WINS,
        STREAK_BOOSTER_FIFTEEN_GAMES
    }


    /**
     * Of these, this class calls onGoToStore, onClose and the three-argument onBuyProduct.
     */
    public interface Listener {
        void onGoToStore(UpsellPopup originatingPopup);

        void onDismiss(UpsellPopup upsellPopup);

        void onClose(UpsellPopup upsellPopup);

        void onBuyProduct(String productId, ProductType productType);

        void onBuyProduct(UpsellPopup upsellPopup, String productId, ProductType productType);

        void onTradeProduct(UpsellPopup upsellPopup, String productId, boolean isBooster, OutOfCurrencyPopup.Listener purchaseInventoryListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView closeButton;
        GothamTextView requirementText;
        GothamTextView titleText;

        public ViewHolder(View viewHolder) {
            super(viewHolder);
            closeButton = (ImageView) viewHolder.findViewById(R.id.promotional_product_close_btn);
            requirementText = (GothamTextView) viewHolder.findViewById(R.id.upsell_requirement_text);
            titleText = (GothamTextView) viewHolder.findViewById(R.id.upsell_title_text);
        }

    }

    /**
     * An inner class because binding writes the outer product field and reads translationHandler,
     * productType and productsToDisplay.
     */
    public class UpsellRecyclerAdapter extends RecyclerView.Adapter<UpsellRecyclerAdapter.ViewHolder> {

        ArrayList<StoreProduct> upsellCards;
        private Picasso picasso;

        public UpsellRecyclerAdapter(Picasso picasso, ArrayList<StoreProduct> upsellCards) {
            this.upsellCards = upsellCards;
            this.picasso = picasso;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View view = mInflater.inflate(R.layout.popup_upsell_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            product = upsellCards.get(position);
            picasso
                    .load(getModifiedUrl(product.icon))
                    .placeholder(new ColorDrawable(Color.argb(0, product.color.red, product.color.green, product.color.blue)))
                    .into(holder.image);
            String productType = "";
            switch (UpsellPopup.this.productType) {
                case GemPack:
                    productType = translationHandler.translate("[[store-scene.gems-header]]").toString();
                    break;
                case QuizCoinPack:
                    productType = translationHandler.translate("[[store-scene.tournament-header]]").toString();
                    break;
                case ticketPack:
                    productType = translationHandler.translate("[[store-scene.tickets-header]]").toString();
                    break;
            }
            // German and Portuguese locales, such as "de-DE" or "pt-BR", get 8sp amount text;
            // other languages keep the layout size.
            if (translationHandler.getCurrentLanguage().toString().startsWith("de") ||
                    translationHandler.getCurrentLanguage().toString().startsWith("pt")) {
                holder.productAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            }
            holder.productAmount.setText(
                    String.format("%d %s", product.amount, productType));
            holder.buyButton.setText(product.price);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this holder was bound.
                    onPositiveBtnClicked(upsellCards.get(position).productId);
                }
            });

            // The sale banner is made visible on the last displayed item, for example position 2
            // of three.
            if (position == productsToDisplay.size() - 1)
                holder.salesText.setVisibility(View.VISIBLE);
        }

        // total number of rows
        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return upsellCards != null ? upsellCards.size() : 0;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            GothamTextView productAmount;
            ImageView image;
            GothamTextView buyButton;
            FrameLayout salesText;

            public ViewHolder(View itemView) {
                super(itemView);
                productAmount = (GothamTextView) itemView.findViewById(R.id.promotional_product_amount);
                image = (ImageView) itemView.findViewById(R.id.promotional_product_image);
                buyButton = (GothamTextView) itemView.findViewById(R.id.promotional_product_button);
                salesText = (FrameLayout) itemView.findViewById(R.id.promotional_product_sale_banner);
            }
        }

    }
}
