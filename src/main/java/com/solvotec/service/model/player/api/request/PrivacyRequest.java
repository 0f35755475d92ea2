/*
 * Privacy update body; ageVisible is a Boolean, so it may stay null.
 */
package com.solvotec.service.model.player.api.request;

public class PrivacyRequest {
    public Boolean ageVisible;
}
