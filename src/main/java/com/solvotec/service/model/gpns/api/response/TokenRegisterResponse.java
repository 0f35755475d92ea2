/*
 * Holder for a raw JSON response string passed in at construction.
 */
package com.solvotec.service.model.gpns.api.response;

public class TokenRegisterResponse {

    public String responseJSON;

    public TokenRegisterResponse(String responseJSON) {
        this.responseJSON = responseJSON;
    }
}
