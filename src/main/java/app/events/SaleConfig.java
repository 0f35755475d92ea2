/*
 * Describes a timed sale on a store product: an active flag, the original and replacement product
 * IDs, start and end times as text, image URLs and a discount string. The values are set once
 * through the constructor and read through getters. isSaleAvilableForProductId converts both time
 * strings to UTC milliseconds and reports whether a product is on sale at a given server time.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SaleConfig {

    @SerializedName("active")
    private boolean active;
    @SerializedName("productID")
    private String productID;
    @SerializedName("productIDReplacement")
    private String productIDReplacement;
    @SerializedName("saleStartTime")
    private String saleStartTime;
    @SerializedName("saleEndTime")
    private String saleEndTime;
    @SerializedName("promotionStartTime")
    private Integer promotionStartTime;
    @SerializedName("saleStoreImageURL")
    private String saleStoreImageURL;
    @SerializedName("salePromoImageURL")
    private String salePromoImageURL;
    @SerializedName("saleDiscount")
    private String saleDiscount;

    public SaleConfig(boolean active, String productID, String productIDReplacement,String saleStartTime,
                      String saleEndTime, Integer promotionStartTime, String saleStoreImageURL,
                      String salePromoImageURL, String saleDiscount) {
        this.active = active;
        this.productID = productID;
        this.productIDReplacement = productIDReplacement;
        this.saleStartTime = saleStartTime;
        this.saleEndTime = saleEndTime;
        this.promotionStartTime = promotionStartTime;
        this.saleStoreImageURL = saleStoreImageURL;
        this.salePromoImageURL = salePromoImageURL;
        this.saleDiscount = saleDiscount;
    }

    public boolean isActive() {
        return active;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductIDReplacement() {
        return productIDReplacement;
    }
    public String getSaleStartTime() {
        return saleStartTime;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public Integer getPromotionStartTime() {
        return promotionStartTime;
    }

    public String getSaleStoreImageURL() {
        return saleStoreImageURL;
    }

    public String getSalePromoImageURL() {
        return salePromoImageURL;
    }

    public String getSaleDiscount() {
        return saleDiscount;
    }

    /**
     * Returns true only when productID is non-null, the sale is active, the window is non-empty
     * and the server time lies in the half-open window [start, end); with start 1000 and end 2000,
     * time 1000 qualifies and time 2000 does not.
     */
    public boolean isSaleAvilableForProductId(String productID, long serverTimeInMills) {

        boolean isSaleApplicable = false;
        // Both bounds come from getTimeinMills, so a time string that cannot be parsed becomes 0;
        // two unparseable bounds give 0 < 0, which is false, and the sale is rejected.
        long mSaleStartTime = getTimeinMills(saleStartTime);
        long mSaleEndTime = getTimeinMills(saleEndTime);

        if (productID != null && isActive() && mSaleStartTime < mSaleEndTime
                && serverTimeInMills >= mSaleStartTime && mSaleEndTime > serverTimeInMills) {
            // Matches against the replacement product ID, ignoring case, not against the productID
            // field.
            if(getProductIDReplacement().equalsIgnoreCase(productID)) {
                isSaleApplicable = true;
            }
        }
        return isSaleApplicable;
    }

    // Get time in Milli Sec
    public long getTimeinMills(String timeTemp) {
        // A new formatter is created on every call, and the pattern has no zone, so the UTC zone
        // set below fixes how the text is read.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long millis = 0;
        Date date;
        try {
            // Appending ":00" supplies the seconds field, so a value holding only hours and
            // minutes parses; DateFormat.parse ignores any text left after the pattern is matched.
            date = inputFormat.parse(timeTemp + ":00");
            millis = date.getTime();

        } catch (ParseException e) {
        }

        return millis;
    }

}
