/*
 * Purchase body nesting a receipt, analytics data and a device-and-user identifier, which Gson
 * writes as three JSON objects under annotated keys.
 */
package com.solvotec.service.model.store.api.requests;

import com.google.gson.annotations.SerializedName;

public class GVSPurchaseRequest {

    @SerializedName("receiptJson")
    public ReceiptJson receiptJson;
    @SerializedName("analyticsData")
    public AnalyticsData analyticsData;
    @SerializedName("identifier")
    public Identifier identifier;

    public GVSPurchaseRequest(ReceiptJson receiptJson, AnalyticsData analyticsData, Identifier identifier)
    {
        this.receiptJson = receiptJson;
        this.analyticsData = analyticsData;
        this.identifier = identifier;
    }
}
