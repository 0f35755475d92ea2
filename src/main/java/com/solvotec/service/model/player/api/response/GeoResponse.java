package com.solvotec.service.model.player.api.response;

/**
 * The geo service's answer: the ISO code of the caller's country.
 */
public class GeoResponse {
    private String isocode;

    public String getIsocode() {
        return isocode;
    }
}
