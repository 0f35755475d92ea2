/*
 * Signup body containing everything EmailLoginRequest sends plus name, locale, signature,
 * recaptchaToken and country, so one constructor call fills all twelve JSON fields.
 */
package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

public class EmailSignUpRequest extends EmailLoginRequest {
    public String name;
    public String locale;
    public String signature;
    public String recaptchaToken;
    /**
     * Only this field is renamed; the others serialize under their Java names, so recaptchaToken
     * is sent as recaptchaToken.
     */
    @SerializedName("country_code")
    public String countryCode;

    public EmailSignUpRequest(String appId, String appVersion, String platform, String deviceType, String installUUID, String email, String password, String name, String locale, String signature, String recaptchaToken, String countryCode) {
        super(appId, appVersion, platform, deviceType, installUUID, email, password);
        this.name = name;
        this.locale = locale;
        this.signature = signature;
        this.recaptchaToken = recaptchaToken;
        this.countryCode = countryCode;
    }
}
