/*
 * Change-password body carrying the current and new password under the keys currentPassword and
 * newPassword.
 */
package com.solvotec.service.model.player.api.request;

public class PasswordRequest {
    public String currentPassword;
    public String newPassword;

    public PasswordRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
