/*
 * Base login body holding the app and install identity. Subclasses add credentials, and Gson
 * writes these inherited fields under the snake_case names below.
 */
package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("platform")
    public String platform;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("install_uuid")
    public String installUUID;

    /**
     * Fields are stored as given; under Gson's default settings a null one is left out of the
     * JSON.
     */
    public LoginRequest(String appId, String appVersion, String platform, String deviceType, String installUUID) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.platform = platform;
        this.deviceType = deviceType;
        this.installUUID = installUUID;
    }
}
