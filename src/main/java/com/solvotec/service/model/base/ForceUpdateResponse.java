/*
 * Error body that also carries the upgrade_url field, read into upgradeUrl.
 */
package com.solvotec.service.model.base;

import com.google.gson.annotations.SerializedName;

public class ForceUpdateResponse extends ErrorResponse {
    @SerializedName("upgrade_url")
    public String upgradeUrl;
}
