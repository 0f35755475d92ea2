/*
 * Describes one store product in public fields: display text, store pricing, icons, category and
 * type, boost and bonus values, sale data, child items and rv counters. Instances come either from
 * the full constructor, which copies each argument into its field, or from the empty constructor
 * for field-by-field assignment. equals and hashCode are written by hand over one shared set of
 * identity, pricing and display fields. Both leave out the sale, children, ticketPrice and rv
 * fields.
 */
package app.events;

import java.util.List;

public class StoreProduct {

    public String productId;
    public String title;
    public String description;
    public String price;
    public String priceCurrencyCode;
    /**
     * Kept as text, so equals compares strings: "990000" and "0990000" count as different.
     */
    public String priceAmountMicros;
    public boolean available;
    public String icon;
    public String activeIcon;
    public ProductCategory category;
    public int secondsRemaining;
    public RgbColor color;
    public boolean active;
    /**
     * Compared with Double.compare and hashed through doubleToLongBits, so in both methods NaN
     * matches NaN and 0.0 differs from -0.0.
     */
    public double priceInUSD;
    public double boostLevel;
    public String slug;
    public int duration;

    public String currency;
    public int amount;

    /**
     * Boxed, so it can be null; equals treats two nulls as equal.
     */
    public Integer gemsPrice;
    public int bonusGems;
    public boolean bestValue;
    public boolean mostPopular;

    public ProductType productType;

    /* Sale specific */
    public String saleStrikedOutPrice;
    /**
     * This field, saleStrikedOutPrice above it and every field below it are left out of equals and
     * hashCode. Two products that differ only in sale, children, ticketPrice or rv values
     * therefore compare equal.
     */
    public long saleEndTime;
    public boolean isSaleProduct;
    public String saleDiscount;

    /**
     * The constructor stores the caller's list reference, so later changes to that list show
     * through this product.
     */
    public List<StoreItem> children;

    /**
     * Boxed and nullable like gemsPrice, but unlike gemsPrice it is not compared in equals.
     */
    public Integer ticketPrice;
    public int rvTarget;
    public int rvCount;
    public String rvType;
    public int rvAmount;

    /**
     * Assigns each of the 34 arguments to the field of the same name, with no checks or copies;
     * the parameter order follows the field declaration order.
     */
    public StoreProduct(String productId, String title, String description, String price, String priceCurrencyCode,
                        String priceAmountMicros, boolean available, String icon, String activeIcon, ProductCategory category, int secondsRemaining, RgbColor color, boolean active, double priceInUSD, double boostLevel, String slug, int duration, String currency, int amount, Integer gemsPrice, int bonusGems, boolean bestValue, boolean mostPopular, ProductType productType, String saleStrikedOutPrice, long saleEndTime, boolean isSaleProduct, String saleDiscount, List<StoreItem> children, Integer ticketPrice, int rvTarget, int rvCount, String rvType, int rvAmount) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
        this.available = available;
        this.icon = icon;
        this.activeIcon = activeIcon;
        this.category = category;
        this.secondsRemaining = secondsRemaining;
        this.color = color;
        this.active = active;
        this.priceInUSD = priceInUSD;
        this.boostLevel = boostLevel;
        this.slug = slug;
        this.duration = duration;
        this.currency = currency;
        this.amount = amount;
        this.gemsPrice = gemsPrice;
        this.bonusGems = bonusGems;
        this.bestValue = bestValue;
        this.mostPopular = mostPopular;
        this.productType = productType;
        this.saleStrikedOutPrice = saleStrikedOutPrice;
        this.saleEndTime = saleEndTime;
        this.isSaleProduct = isSaleProduct;
        this.saleDiscount = saleDiscount;
        this.children = children;
        this.ticketPrice = ticketPrice;
        this.rvTarget = rvTarget;
        this.rvCount = rvCount;
        this.rvType = rvType;
        this.rvAmount = rvAmount;
    }



    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     * gemsPrice and ticketPrice stay null until they are set.
     */
    public StoreProduct() {
    }

    @Override
    public boolean equals(Object o) {
        // The same object is equal at once. Null, or any other runtime class including a subclass,
        // is unequal, which keeps the relation symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreProduct that = (StoreProduct) o;

        if (available != that.available) return false;
        if (secondsRemaining != that.secondsRemaining) return false;
        if (active != that.active) return false;
        if (Double.compare(that.priceInUSD, priceInUSD) != 0) return false;
        if (Double.compare(that.boostLevel, boostLevel) != 0) return false;
        if (duration != that.duration) return false;
        if (amount != that.amount) return false;
        // Null-safe check: the values are equal when both are null, or when both are set and
        // Integer.equals agrees, e.g. 50 and 50.
        if (gemsPrice != null ? !gemsPrice.equals(that.gemsPrice) : that.gemsPrice != null)
            return false;
        if (bonusGems != that.bonusGems) return false;
        if (bestValue != that.bestValue) return false;
        if (mostPopular != that.mostPopular) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (priceCurrencyCode != null ? !priceCurrencyCode.equals(that.priceCurrencyCode) : that.priceCurrencyCode != null)
            return false;
        if (priceAmountMicros != null ? !priceAmountMicros.equals(that.priceAmountMicros) : that.priceAmountMicros != null)
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (activeIcon != null ? !activeIcon.equals(that.activeIcon) : that.activeIcon != null)
            return false;
        // category and productType are compared with !=, that is by reference, unlike color, which
        // uses equals.
        if (category != that.category) return false;
        if (productType != that.productType) return false;
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (slug != null ? !slug.equals(that.slug) : that.slug != null) return false;
        // The last check returns its result directly: true only when currency matches under the
        // same null-safe rule.
        return !(currency != null ? !currency.equals(that.currency) : that.currency != null);

    }

    @Override
    public int hashCode() {
        // Classic 31-multiplier fold over the same fields that equals compares; int overflow
        // simply wraps.
        int result;
        long temp;
        result = productId != null ? productId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (priceCurrencyCode != null ? priceCurrencyCode.hashCode() : 0);
        result = 31 * result + (priceAmountMicros != null ? priceAmountMicros.hashCode() : 0);
        // Booleans add 1 or 0; e.g. available set to true turns a running value r into 31 * r + 1.
        result = 31 * result + (available ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (activeIcon != null ? activeIcon.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + secondsRemaining;
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        // Folds the 64-bit pattern into an int by XOR of its two halves; 0.0 has all-zero bits and
        // adds nothing beyond the multiply.
        temp = Double.doubleToLongBits(priceInUSD);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(boostLevel);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (slug != null ? slug.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + amount;
        // a null gemsPrice resets the hash accumulated so far
        result = gemsPrice != null ? 31 * result + gemsPrice : 0;
        result = 31 * result + bonusGems;
        result = 31 * result + (bestValue ? 1 : 0);
        result = 31 * result + (mostPopular ? 1 : 0);
        result = 31 * result + (productType != null ? productType.hashCode() : 0);
        return result;
    }


}
