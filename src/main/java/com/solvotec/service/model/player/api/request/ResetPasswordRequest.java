/*
 * Reset body naming the account email; the field is final, so it is fixed at construction.
 */
package com.solvotec.service.model.player.api.request;

public class ResetPasswordRequest {
    public final String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
