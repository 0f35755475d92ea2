/*
 * Time and place a banner applies to. Every field is a nullable wrapper or string.
 */
package app.events;

public class BannerScope {
    public Boolean world;
    public Integer year;
    public Integer month;
    public String countryCode;
    public String regionCode;
    public Long rank;
}
