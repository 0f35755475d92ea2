/*
 * Gson model for one gems gotcha pack; the boxed fields stay null when the JSON omits them.
 */
package com.solvotec.logic.pengine;

import com.google.gson.annotations.SerializedName;

public class GemsGotchaPackInfo {

    public GemsGotchaPackInfo() { }

    @SerializedName("amount")
    public Integer amount;

    @SerializedName("currency")
    public String currency;

    @SerializedName("icon")
    public String icon;

}
