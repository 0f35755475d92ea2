/*
 * Request body with the four Play purchase fields, each serialized by Gson under the key its
 * SerializedName gives.
 */
package com.solvotec.service.model.store.api.requests;

import com.google.gson.annotations.SerializedName;

/**
 * The Play purchase that the server verifies.
 */
public class ReceiptJson {

    /**
     * SerializedName takes precedence over the Gson field naming strategy, so these keys stay in
     * camelCase.
     */
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("productId")
    public String productId;
    @SerializedName("purchaseToken")
    public String purchaseToken;
    @SerializedName("orderId")
    public String orderId;

}
