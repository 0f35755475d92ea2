/*
 * Promotion data in public fields: slug, duration, currency and amount, gem price, a double
 * multiplier and an origin string.
 */
package app.events;

public class PromotionOffer {

    public  String slug; 
    public  int duration;
    public  String currency;
    public  int amount; 
    public  int gemPrice;
    public  double multiplier;
    public  String origin; 
}
