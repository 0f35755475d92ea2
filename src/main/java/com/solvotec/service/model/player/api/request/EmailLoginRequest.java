/*
 * Login body for email and password, adding both fields beside the inherited install identity from
 * LoginRequest, which Gson serializes too.
 */
package com.solvotec.service.model.player.api.request;

public class EmailLoginRequest extends LoginRequest {
    public String email;
    public String password;

    public EmailLoginRequest(String appId, String appVersion, String platform, String deviceType, String installUUID, String email, String password) {
        super(appId, appVersion, platform, deviceType, installUUID);
        this.email = email;
        this.password = password;
    }
}
