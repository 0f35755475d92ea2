/*
 * Wraps the list of sale configs read from JSON and finds the config whose replacement product ID
 * matches a given ID.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleConfigs {
    @SerializedName("SolvotecSaleConfig")
    private List<SaleConfig> solvotecSaleConfigs;

    public List<SaleConfig> getSolvotecSaleConfigs() {
        return solvotecSaleConfigs;
    }

    /**
     * Returns the first config in list order whose replacement ID equals productID, ignoring case;
     * returns null for a null productID or when no config matches.
     */
    public SaleConfig getSolvotecSaleConfigFromReplacementProductId(String productID){
        if(productID != null) {
            for (SaleConfig saleConfig : getSolvotecSaleConfigs()) {
                if (saleConfig.getProductIDReplacement().equalsIgnoreCase(productID)) {
                    return saleConfig;
                }
            }
        }
        return null;
    }
}
