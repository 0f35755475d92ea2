/*
 * Holder with one flag, ageVisible, which starts true unless set otherwise.
 */
package com.solvotec.service.model.player.api.response;

public class PrivacyResponse
{

    public boolean ageVisible = true;
}
