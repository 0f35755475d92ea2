/*
 * Turns the store server's product response into the lists the store shows, merging each item with
 * the platform's per-product price details. updateProducts rebuilds products and the sale list
 * from scratch and drops items that fail the config checks. It then folds sale items into their
 * base products as discount data, starts cooldowns for active boosters through
 * BuyAnotherNotificationPreferences, and appends new slugs to filteredProducts. Updates never
 * clear filteredProducts; only resetFilteredProducts does. filteredProducts also receives the
 * prompt product that loadStreakPopupProduct fetches asynchronously, and getProductById searches
 * that list.
 */
package com.solvotec.logic.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.logic.ItemListProvider;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.service.model.store.api.response.ProductsResponse;
import com.solvotec.ui.annotations.MainScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.events.ProductCategory;
import app.events.SaleConfig;
import app.events.SaleConfigs;
import app.events.StoreItem;
import app.events.StoreProduct;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Scheduler;
import rx.Subscriber;

public class ProductManager implements ItemListProvider {
    private static final String TAG = "ProductManager";
    /**
     * Fixed one-element lists, used only for membership checks when starting cooldowns.
     */
    public static final List<ProductCategory> BOOSTER_CATEGORIES = Arrays.asList(ProductCategory.Booster);
    public static final List<ProductCategory> BEST_DEAL_CATEGORIES = Arrays.asList(ProductCategory.BestDeals);

    /**
     * Replaced on each update. getItemList returns this reference, so a caller holding an earlier
     * list keeps seeing the old contents.
     */
    List<StoreProduct> products;
    /**
     * Holds this update's discounted replacement items until applySaleDiscounts copies their price
     * onto base products; they never enter products directly.
     */
    List<StoreProduct> saleProducts;
    /**
     * Deduplicated by slug and kept across updates, so a slug collected earlier keeps its first
     * StoreProduct instance.
     */
    List<StoreProduct> filteredProducts;
    private final StoreAnalyticsHandler analyticsHandler;
    private final BuyAnotherNotificationPreferences buyAnotherNotificationPreferences;
    private final StoreService storeService;
    private final Scheduler mainScheduler;
    private final SolvotecConfigManager solvotecConfigManager;
    private final ServerTimeManager serverTimeManager;
    /**
     * Set by buildPromptProduct when a streak popup fetch finds matching details; null until then.
     */
    StoreProduct promptProduct;
    /**
     * Copied from the latest response in updateProducts.
     */
    private boolean offerwallRewarded;

    @Inject
    public ProductManager(StoreAnalyticsHandler analyticsHandler, BuyAnotherNotificationPreferences buyAnotherNotificationPreferences, StoreService storeService, @MainScheduler Scheduler mainScheduler, SolvotecConfigManager solvotecConfigManager,ServerTimeManager serverTimeManager) {
        this.analyticsHandler = analyticsHandler;
        this.buyAnotherNotificationPreferences = buyAnotherNotificationPreferences;
        this.storeService = storeService;
        this.mainScheduler = mainScheduler;
        this.solvotecConfigManager = solvotecConfigManager;
        this.serverTimeManager = serverTimeManager;
        this.products = new ArrayList<>();
        this.saleProducts = new ArrayList<>();
        filteredProducts = new ArrayList<>();
    }

    public boolean isOfferwallRewarded() {
        return offerwallRewarded;
    }

    @Override
    public List<StoreProduct> getItemList() {
        return this.products;
    }

    /**
     * resetLists must come first: buildProductLists appends to the lists and uses products for
     * duplicate checks, so stale entries would both show and block this response's items. A
     * JSONException from a detail object stops the build partway, leaving the lists partly filled.
     */
    public void updateProducts(ProductsResponse response, HashMap<String, JSONObject> productDetails) throws JSONException {
        resetLists();
        offerwallRewarded = response.offerwallRewarded;
        buildProductLists(response, productDetails);
    }

    private void resetLists() {
        products = new ArrayList<>();
        saleProducts = new ArrayList<>();
    }

    public void resetFilteredProducts() {
        filteredProducts = new ArrayList<>();
    }

    private void buildProductLists(ProductsResponse response, HashMap<String, JSONObject> productDetails) throws JSONException {
        for (StoreItem item : response.products) {

            // Within one response the first item with a given product id wins. Items without a
            // category are skipped because later checks call equals on it.
            if (containsProductId(item.productId) || item.category == null) {
                continue;
            }

            StoreProduct sP = buildProduct(productDetails, item);
            // Items with no product type never reach any list.
            if(sP.productType == null)
            {
                continue;
            }

            SaleConfig config = null;
            if (solvotecConfigManager.getSaleConfig() != null) {
                // Finds a sale config whose replacement product is this item; a match marks the
                // item as the discounted version of some base product.
                config = solvotecConfigManager.getSaleConfig().getSolvotecSaleConfigFromReplacementProductId(sP.productId);
            }

            // Starter and multi packs are kept only when their id appears, ignoring case, in the
            // config's recent items.
            if ((item.category.equals(ProductCategory.StarterPack)
                    || item.category.equals(ProductCategory.MultiPack)) && !isInFeaturedList(item.productId)) {
                continue;
            }

            // Sale items
            if (config != null
                    && config.isSaleAvilableForProductId(sP.productId, serverTimeManager.getCurrentTime())
                    && solvotecConfigManager.getPendingItems().size() > 0
                    && isSaleProductInConfig(config)) {
                // The sale list gets an item only when all four hold: a config exists, the sale is
                // live at server time, pending items exist, and the config's base product id is
                // among them. Otherwise the item is handled as a regular product.
                saleProducts.add(sP);
            } else {
                // Among products with the remove_ads slug, only the one whose id equals the
                // configured remove-ads id is kept.
                if (sP.slug.compareTo("remove_ads") == 0){
                    if (solvotecConfigManager.getRemoveAdsProductId().compareTo(sP.productId) != 0){
                        continue;
                    }
                }

                applyRewardedAdDefaults(item, sP);

                products.add(sP);

                // Active items are reported to analytics as successful purchases on every update.
                // An active remove_ads item also marks the config manager as loaded.
                if (item.active) {
                    grantRemoveAdsIfNeeded(item);
                    analyticsHandler.trackPurchaseResult(true, item.template.slug);
                }
            }
        }

        // Runs after the loop so every base product is already in products, whatever order the
        // response lists sale items in.
        applySaleDiscounts();

        // Cooldowns use the filtered products list, so the category clearing inside startCooldown
        // only touches products that survived filtering.
        startBoosterCooldowns(products);
        startQuintBoosterCooldown(products);

        // Comes last so filteredProducts only receives products that passed every filter.
        collectUnfilteredProducts();
    }

    /**
     * Compares ids ignoring case; an empty recent list hides every starter and multi pack.
     */
    private boolean isInFeaturedList(String productId) {
        for(String id : solvotecConfigManager.getRecentItems()) {
            if(productId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the sale's base product id appears among the pending items, ignoring case.
     */
    private boolean isSaleProductInConfig(SaleConfig config) {
        for(String id : solvotecConfigManager.getPendingItems()) {
            if(config.getProductID().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    private void grantRemoveAdsIfNeeded(StoreItem item) {
        // The slug match ignores case here, unlike the exact remove_ads comparison in
        // buildProductLists.
        if(item.template.slug.equalsIgnoreCase("remove_ads") && solvotecConfigManager != null) {
            solvotecConfigManager.setLoaded(true);
        }
    }

    /**
     * Example: a sale item priced 1.99 whose config names base product gems_100 leaves gems_100 in
     * products with saleStrikedOutPrice 1.99, the config's end time and discount, and
     * isSaleProduct true. Only the first base product whose id matches, ignoring case, is updated.
     */
    private void applySaleDiscounts() {
        SaleConfigs saleConfigs = solvotecConfigManager.getSaleConfig();
        if(saleConfigs != null && !saleProducts.isEmpty()) {
            for (StoreProduct saleProduct : saleProducts) {
                String productId = saleProduct.productId;

                SaleConfig config = null;
                if(saleConfigs != null) {
                    config = saleConfigs.getSolvotecSaleConfigFromReplacementProductId(productId);
                }

                if(config == null){
                    continue;
                }

                for (StoreProduct product : products) {
                    if (config.getProductID().equalsIgnoreCase(product.productId)) {
                        product.saleStrikedOutPrice = saleProduct.price;
                        product.saleEndTime = config.getTimeinMills(config.getSaleEndTime());
                        product.saleDiscount = config.getSaleDiscount();
                        product.isSaleProduct = true;
                        break;
                    }
                }
            }
        }

        //Remove sale category from products as sale product are added and attached to its base product
        List<StoreProduct> currentProducts = products;
        // Builds a new list rather than removing during iteration. Sales-category items survive
        // only if the loop above flagged them isSaleProduct.
        products = new ArrayList<>();
        for(StoreProduct product : currentProducts){
            if(product.productType == null || (product.category == ProductCategory.Sales && !product.isSaleProduct))
            {
                continue;
            }

            products.add(product);
        }
    }

    @NonNull
    private StoreProduct buildProduct(HashMap<String, JSONObject> productDetails, StoreItem item) throws JSONException {
        String productId = item.productId;
        // items without a ticket price fall back to their gem price
        String price = String.valueOf(item.ticketPrice != null ? item.ticketPrice : item.gemPrice);
        String priceCurrencyCode = null;
        String priceAmountMicros = null;

        if (productDetails.containsKey(item.productId)) {
            JSONObject pObj = productDetails.get(item.productId);
            productId = pObj.getString("productId");
            price = pObj.getString("price");
            priceCurrencyCode = pObj.getString("price_currency_code");
            priceAmountMicros = pObj.getString("price_amount_micros");
        }
        StoreProduct sP = new StoreProduct();
        sP.productId = productId;
        sP.title = item.title;
        sP.description = item.description;
        sP.price = price;
        sP.priceCurrencyCode = priceCurrencyCode;
        sP.priceAmountMicros = priceAmountMicros;
        sP.available = item.available;
        sP.icon = item.icon;
        sP.activeIcon = item.activeIcon;
        sP.category = item.category;
        sP.secondsRemaining = item.secondsRemaining;
        sP.color = item.color;
        sP.active = item.active;
        sP.priceInUSD = item.basePrice;
        sP.boostLevel = item.template.multiplier;
        sP.slug = item.template.slug;
        sP.duration = item.template.duration;
        sP.currency = item.template.currency;
        sP.amount = item.template.amount;
        sP.gemsPrice = item.gemPrice;
        // Bonus gems come from the first child's template amount, or 0 when there are no children;
        // buildPromptProduct reads the second child instead.
        sP.bonusGems = item.children.isEmpty() ? 0 : item.children.get(0).template.amount;
        sP.bestValue = item.flags.bestValue;
        sP.mostPopular = item.flags.mostPopular;
        sP.productType = item.productType;
        sP.children = item.children;
        sP.ticketPrice = item.ticketPrice;
        return sP;
    }

    /**
     * Rewarded-ad and free-stuff items get placeholder text keys when the server sends no title or
     * description. All three price fields are cleared, whatever the details map supplied.
     */
    private void applyRewardedAdDefaults(StoreItem item, StoreProduct sP) {
        if (item.category == ProductCategory.RewardedAds) {
            if (sP.title == null) {
                sP.title = "[[store-scene.rewarded-ad-title]]";
            }
            if (sP.description == null) {
                sP.description = "[[store-scene.rewarded-ad-desciption]]";
            }

            sP.price = null;
            sP.priceCurrencyCode = null;
            sP.priceAmountMicros = null;
        }
        else if (item.category == ProductCategory.FreeStuff) {
            if (sP.title == null) {
                sP.title = "[[store-scene.rewarded-ad-title]]";
            }
            if (sP.description == null) {
                sP.description = "[[store-scene.rewarded-ad-desciption]]";
            }

            sP.price = null;
            sP.priceCurrencyCode = null;
            sP.priceAmountMicros = null;
        }
    }

    private void collectUnfilteredProducts() {
        for (StoreProduct p : products) {
            // Skips any slug already collected, including ones from earlier updates or the prompt
            // product.
            if(!containsSlug(p.slug))
                filteredProducts.add(p);
        }
    }

    private boolean containsProductId(String productId) {
        // Only sees products added so far in this update, since resetLists emptied the list.
        for (StoreProduct p : products) {
            if (p.productId.equals(productId))
                return true;
        }
        return false;
    }

    private boolean containsSlug(String slug) {
        for (StoreProduct p: filteredProducts) {
            if (p.slug.equals(slug))
                return true;
        }
        return false;
    }

    private String stripSolvotecSuffix(String title) {
        // For example "Gem Pack (SolvoTec)" becomes "Gem Pack": the marker is removed wherever it
        // occurs, then the ends are trimmed.
        return title.replace("(SolvoTec)", "").trim();
    }

    /**
     * The item's secondsRemaining becomes the multiplier. With 600 seconds left, the deadline
     * lands ten minutes from now, and the other same-category deadlines in the list are cleared.
     */
    protected void startBoosterCooldowns(List<StoreProduct> storeProductList) {
        for (StoreProduct storeProduct : storeProductList) {
            if (storeProduct.active && BOOSTER_CATEGORIES.contains(storeProduct.category)) {
                buyAnotherNotificationPreferences.startCooldown(storeProduct, storeProduct.secondsRemaining, storeProductList);
            }
        }
    }

    /**
     * Only the BestDeals item with slug quint_booster_2 gets a cooldown here; other best deals do
     * not.
     */
    protected void startQuintBoosterCooldown(List<StoreProduct> storeProductList) {
        for (StoreProduct storeProduct : storeProductList) {
            if (storeProduct.active && BEST_DEAL_CATEGORIES.contains(storeProduct.category) && storeProduct.slug.equals("quint_booster_2")) {
                buyAnotherNotificationPreferences.startCooldown(storeProduct, storeProduct.secondsRemaining, storeProductList);
            }
        }
    }

    /**
     * Removes stored deadlines for every slug in the current products; slugs of products filtered
     * out earlier keep theirs.
     */
    public void clearCooldowns() {
        List<String> productIdList = new ArrayList<>();

        for (StoreProduct storeProduct : products) {
            productIdList.add(storeProduct.slug);
        }

        buyAnotherNotificationPreferences.removePreferences(productIdList);
    }

    /**
     * Fetches the streak popup product asynchronously and handles the result on the main
     * scheduler. The bundle is expected to carry the platform detail JSON strings under
     * DETAILS_LIST. Errors are only logged and leave promptProduct unchanged.
     */
    public void loadStreakPopupProduct(final Bundle bundle) {
        storeService.getStreakPopupProduct()
                .observeOn(mainScheduler)
                .subscribe(new Subscriber<ProductsResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "error getting prompt pop up product", e);
                    }

                    @Override
                    public void onNext(ProductsResponse response) {
                            handleResponse(response);
                    }

                    public void handleResponse(ProductsResponse response) {
                        ArrayList<String> productDetailsJson = bundle.getStringArrayList("DETAILS_LIST");

                        // An empty list is only logged. Processing continues, and
                        // buildPromptProduct then finds no details to match.
                        if (productDetailsJson.isEmpty()) {
                            Log.w(TAG, "No items are available");
                        }

                        HashMap<String, JSONObject> productDetails = new HashMap<>();

                        try {
                            for (String thisResponse : productDetailsJson) {
                                JSONObject object = new JSONObject(thisResponse);
                                // Each detail is keyed by its own productId so it can be matched
                                // against server item ids.
                                productDetails.put(object.getString("productId"), object);
                            }

                            buildPromptProduct(response, productDetails);

                        } catch (JSONException e) {
                            // One malformed entry stops the whole parse, so promptProduct is not
                            // updated from this response.
                            Log.e(TAG, "Couldn't read prompt pop up product from play store response", e);
                        }
                    }
                });
    }

    private void buildPromptProduct(ProductsResponse response, HashMap<String, JSONObject> productDetails) throws JSONException {
        // Only the response's first item is used.
        StoreItem item = response.products.get(0);

        if(productDetails.containsKey(item.productId)) {
            JSONObject object = productDetails.get(item.productId);

            String productId = object.getString("productId");
            String price = object.getString("price");
            String title = stripSolvotecSuffix(object.getString("title"));
            String description = object.getString("description");
            String priceCurrencyCode = object.getString("price_currency_code");
            String priceAmountMicros = object.getString("price_amount_micros");
            // Example: with children of amounts 50 and 200, bonusGems is 200; with fewer than two
            // children it is 0.
            int bonusGems = item.children.isEmpty() || item.children.size() < 2 ? 0 : item.children.get(1).template.amount;


            // The trailing arguments fill the remaining constructor fields with empty strings,
            // zeros, false and null.
            promptProduct = new StoreProduct(productId, title, description, price, priceCurrencyCode,
                    priceAmountMicros, item.available, item.icon, item.activeIcon, item.category,
                    item.secondsRemaining, item.color, item.active, item.basePrice, item.template.multiplier,
                    item.template.slug, item.template.duration, item.template.currency, item.template.amount,
                    item.template.gemPrice, bonusGems, item.flags.bestValue, item.flags.mostPopular,
                    item.productType, "", 0, false, "",  item.children, item.ticketPrice,0, 0, null, 0);

        }

        // Runs even when no details matched. A prompt product from an earlier fetch may therefore
        // be added here if its slug is not yet present.
        if(promptProduct != null && !containsSlug(promptProduct.slug) && promptProduct.productType != null) {
            filteredProducts.add(promptProduct);
        }
    }

    public StoreProduct getPromptProduct () {
        return promptProduct;
    }

    /**
     * Searches filteredProducts, not products, so the prompt product and products from earlier
     * updates are found too. Returns null when no id matches exactly.
     */
    public StoreProduct getProductById(String id) {
        for (StoreProduct product : filteredProducts) {
            if (product.productId.equals(id))
                return product;
        }
        return null;
    }
}
