/*
 * Request body carrying only the push token string to register.
 */
package com.solvotec.service.model.gpns.api.request;

public class TokenRegisterRequest {

    public String token;

    public TokenRegisterRequest(String token) {
        this.token = token;
    }
}
