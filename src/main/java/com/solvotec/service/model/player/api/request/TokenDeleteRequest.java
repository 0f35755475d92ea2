/*
 * Token body whose platform the constructor fixes to "android"; only token varies.
 */
package com.solvotec.service.model.player.api.request;

public class TokenDeleteRequest {
    public final String platform;
    public String token;

    public TokenDeleteRequest(String token) {
        this.platform = "android";
        this.token = token;
    }
}
