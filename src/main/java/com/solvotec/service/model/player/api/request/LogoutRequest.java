/*
 * Logout body naming the install to sign out, sent as install_uuid.
 */
package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("install_uuid")
    public String installUUID;

    public LogoutRequest(String installUUID) {
        this.installUUID = installUUID;
    }
}
