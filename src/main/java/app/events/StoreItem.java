/*
 * Plain data holder for one store product: display text and icons, color, gem, ticket and base
 * prices, category, type, flags and remaining seconds. children nests further entries of the same
 * shape.
 */
package app.events;

import java.util.List;

public class StoreItem {

    public String productId;
    public String title;
    public String description;
    public String icon;
    public boolean active;
    public String activeIcon;
    public RgbColor color;
    public Integer gemPrice;
    public Integer ticketPrice;
    public double basePrice;
    public boolean available;
    public ProductCategory category;
    public PromotionOffer template;
    public ProductType productType;
    public ProductFlags flags;
    public int secondsRemaining;
    public List<StoreItem> children;
}
