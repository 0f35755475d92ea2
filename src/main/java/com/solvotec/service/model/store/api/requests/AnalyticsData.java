/*
 * Analytics and receipt details sent with a purchase, including the local currency code and
 * amount. Each annotation repeats the field's own name, so the key stays fixed whatever naming
 * policy Gson uses.
 */
package com.solvotec.service.model.store.api.requests;

import com.google.gson.annotations.SerializedName;

public class AnalyticsData {

    @SerializedName("receiptEnvironment")
    public String receiptEnvironment;
    @SerializedName("analyticsGameId")
    public String analyticsGameId;
    @SerializedName("analyticsEnvironment")
    public String analyticsEnvironment;
    @SerializedName("analyticsClientData")
    public String analyticsClientData;
    @SerializedName("localCurrencyCode")
    public String localCurrencyCode;
    @SerializedName("localCurrencyAmount")
    public float localCurrencyAmount;

}
