/*
 * Gson model for the gems gotcha settings; pack_info maps keys to pack details and stays empty,
 * not null, when the JSON omits it.
 */
package com.solvotec.logic.pengine;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class GemsGotchaConfig {

    @SerializedName("isShowGemsGatcha")
    public Boolean isShowGemsGatcha;

    @SerializedName("pack_id")
    public String packId;

    @SerializedName("pack_info")
    public Map<String, GemsGotchaPackInfo> gemsGotchaPackInfoMap = new HashMap<>();

}
