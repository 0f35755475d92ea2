/*
 * Holds the data a store card needs to draw one product: texts, prices, icons, availability and
 * timing, background colour, sale and flag data, nested pack items, charge data and rewarded-ad
 * counters. Every field is public and mutable. The constructor copies each argument as given,
 * except the background colour, which it splits into three int channels.
 */
package com.solvotec.ui.card.store.entity;

import com.solvotec.logic.ChargesSource;

import java.util.List;

import app.events.RgbColor;
import app.events.StoreItem;
import app.events.ProductCategory;
import app.events.ProductType;

public class StoreDataUi {
    public boolean showDividerLine;
    public String headerTitle;
    public String productName;
    public String productDescription;
    public boolean noticeableDescription;
    public String price;
    public String icon;
    public String activeIcon;

    public String sku;
	public boolean available;
	public ProductCategory category;
	public int secondsRemaining;
	public int duration;
    public boolean isActive;
    public int backgroundColorRed;
    public int backgroundColorGreen;
    public int backgroundColorBlue;
    public String slug;
    /**
     * Boxed, so it may be null; unboxing a null value throws NullPointerException, unlike the
     * plain int gemAmount.
     */
    public Integer gemPrice;
    public String flagText;
    public int resFlagTextColor;
    public int gemAmount;
    public ProductType productType;
    public String saleStrikedOutPrice;
    public long saleEndTime;
    public boolean isSaleProduct;
    /**
     * Items of a multi-pack; MultiPackRecyclerViewAdapter treats a null list as zero items and
     * reads each item's icon and title.
     */
    public List<StoreItem> children;
    public ChargesSource charges;
    public boolean chargeEnabled;
    public String chargeHeader;
    /**
     * Also boxed, so the same null check applies before using it as an int price.
     */
    public Integer ticketPrice;

    /**
     * Rewarded-ad counters, stored unchanged; rvAmount and rvType have the same names as the
     * arguments of BaseStoreCardHandler.onWatchRewardedAd.
     */
    public int rvTarget;
    public int rvCount;
    public String rvType;
    public int rvAmount;


    public StoreDataUi(boolean showDividerLine, String headerTitle, String productName,
                       String productDescription,
                       boolean noticeableDescription, String price, String icon,
                       String activeIcon,
                       String sku, boolean available, ProductCategory category, int secondsRemaining, int duration, RgbColor background, boolean isActive, String slug, Integer gemPrice,
                       String flagText, int resFlagTextColor, int gemAmount, ProductType productType, String saleStrikedOutPrice,
                       long saleEndTime, boolean isSaleProduct, List<StoreItem> children, ChargesSource charges, boolean chargeEnabled, String chargeHeader, Integer ticketPrice,
                       int rvTarget, int rvCount, String rvType, int rvAmount) {
        this.showDividerLine = showDividerLine;
        this.headerTitle = headerTitle;
        this.productName = productName;
        this.productDescription = productDescription;
        this.noticeableDescription = noticeableDescription;
        this.price = price;
        this.icon = icon;
        this.activeIcon = activeIcon;
        this.sku = sku;
        this.available = available;
        this.category = category;
        this.secondsRemaining = secondsRemaining;
        this.duration = duration;
        this.isActive = isActive;
        // background is dereferenced here, so a null RgbColor throws NullPointerException; only
        // its three channels are kept, not the object.
        this.backgroundColorRed = background.red;
        this.backgroundColorGreen = background.green;
        this.backgroundColorBlue = background.blue;
        this.slug = slug;
        this.gemPrice = gemPrice;
        this.flagText = flagText;
        this.resFlagTextColor = resFlagTextColor;
        this.gemAmount = gemAmount;
        this.productType = productType;
        this.saleStrikedOutPrice = saleStrikedOutPrice;
        this.saleEndTime = saleEndTime;
        this.isSaleProduct = isSaleProduct;
        this.children = children;
        this.charges = charges;
        this.chargeEnabled = chargeEnabled;
        this.chargeHeader = chargeHeader;
        this.ticketPrice = ticketPrice;
        this.rvTarget = rvTarget;
        this.rvCount = rvCount;
        this.rvType = rvType;
        this.rvAmount = rvAmount;
    }
}
