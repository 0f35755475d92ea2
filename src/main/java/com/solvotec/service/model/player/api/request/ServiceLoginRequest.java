/*
 * Login body for third-party services, adding an access token, locale, country and access code to
 * the inherited install identity. The two constructors differ only in accessCode: the shorter one
 * leaves it null.
 */
package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

public class ServiceLoginRequest extends LoginRequest {
    public String accessToken;
    public String locale;

    public ServiceLoginRequest(String appId, String appVersion, String platform, String deviceType, String installUUID, String accessToken, String locale, String accessCode, String countryCode) {
        super(appId, appVersion, platform, deviceType, installUUID);
        this.accessToken = accessToken;
        this.locale = locale;
        this.accessCode = accessCode;
        this.countryCode = countryCode;
    }

    public ServiceLoginRequest(String appId, String appVersion, String platform, String deviceType, String installUUID, String accessToken, String locale, String countryCode) {
        super(appId, appVersion, platform, deviceType, installUUID);
        this.accessToken = accessToken;
        this.locale = locale;
        this.countryCode = countryCode;
    }

    /**
     * Declared after the constructors but serialized like any other field, as country_code;
     * accessCode keeps its Java name.
     */
    @SerializedName("country_code")
    public String countryCode;

    public String accessCode;
}
