/*
 * Purchase body of purchase data and its signature; the constructor takes the data first, which is
 * the reverse of the field order.
 */
package com.solvotec.service.model.store.api.requests;

public class PurchaseRequest {
    public String inappDataSignature;
    public String inappPurchaseData;

    public PurchaseRequest(String inappPurchaseData, String inappDataSignature) {
        this.inappPurchaseData = inappPurchaseData;
        this.inappDataSignature = inappDataSignature;
    }
}
