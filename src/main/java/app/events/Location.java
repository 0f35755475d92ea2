/*
 * Geographic location read from JSON, with helpers that format it for display. The display helpers
 * share two rules. A region is shown only when regionName and regionCode are both set and the code
 * is not XX. When a region is shown for country code US, the country name is replaced by USA.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("region_code")
    public String regionCode;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("city_name")
    public String cityName;

    @SerializedName("country_name")
    public String countryName;

    @SerializedName("region_name")
    public String regionName;

    public Location() {
    }

    public Location(String cc, String rc) {
        countryCode = cc;
        regionCode = rc;
    }

    public Location(String cityName,
                    String countryCode,
                    String countryName,
                    String regionCode,
                    String regionName) {
        this.cityName = cityName;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.regionCode = regionCode;
        this.regionName = regionName;
    }

    /**
     * True only for country code US with a region code set. getLocationCode relies on this to
     * choose the region code.
     */
    public boolean hasRegion() {
        return countryCode != null && regionCode != null && countryCode.equals("US") && regionCode != null;
    }

    /**
     * Builds the city, region and country parts in that order. For Austin, Texas, region code TX,
     * country code US and country name United States, the result is Austin, Texas, USA. For Paris
     * with country name France and no region, the result is Paris, France.
     */
    public String getLocationString() {
        String result = "";

        if(cityName != null && !cityName.equals("")) {
            result = cityName + ", ";
        }

        String region = "";
        if (regionName != null
                && (regionCode != null)
                && !"XX".equals(regionCode)) {
            region = regionName + ", ";
        }
        result += region;

        // "USA" replaces the country name only when a region is shown
        String cntry = countryName;
        if(!region.isEmpty() && "US".equals(countryCode)) {
            cntry = "USA";
        }

        result += cntry;

        return result;
    }

    public String getCity(){
        if (cityName != null && !cityName.equals("")) {
            return cityName;
        }
        return "";

    }

    /**
     * Unlike getLocationString, no country is added and the trailing separator stays. Austin in
     * Texas gives Austin, Texas followed by a comma and a space. With neither part set, the result
     * is an empty string.
     */
    public String getCityAndRegion() {
        String result = "";

        if (cityName != null && !cityName.equals("")) {
            result = cityName + ", ";
        }
        if (regionName != null
                && (regionCode != null)
                && !"XX".equals(regionCode)) {
            result += regionName + ", ";
        }

        return result;
    }

    public String getRegionAndCountry() {
        String result = "";

        if (regionName != null
                && (regionCode != null)
                && !"XX".equals(regionCode)) {
            result += regionName + ", ";
        }

        String cntry = countryName;
        if(!result.isEmpty() && "US".equals(countryCode)) {
            cntry = "USA";
        }

        result += cntry;

        return result;
    }



    /**
     * Returns regionCode for US locations that have a region code, and countryCode otherwise, for
     * example TX versus FR.
     */
    public String getLocationCode() {
        return hasRegion() ? regionCode : countryCode;
    }

    @Override
    public String toString() {
        // A region name is shown only with a region code other than "XX".
        if (regionName != null && regionCode != null && !"XX".equals(regionCode)) {
            return regionName;
        }
        if (countryName != null) {
            return countryName;
        }
        return null;
    }
}
