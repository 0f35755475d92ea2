/*
 * Notification token body sent by both token endpoints; platform is fixed to "GCM" and the uuid
 * argument becomes deviceId.
 */
package com.solvotec.service.model.player.api.request;

public class TokenUpdateRequest {
    public final String platform;
    public String token;
    public String deviceId;

    public TokenUpdateRequest(String token, String uuid) {
        this.platform = "GCM";
        this.token = token;
        this.deviceId = uuid;
    }
}
