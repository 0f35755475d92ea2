/*
 * Wraps a single ad unit configuration as a response body, exposed through one public field.
 */
package com.solvotec.logic.ads.api.response;

import com.solvotec.logic.ads.entities.AdUnitConfiguration;

public class AdUnitConfigurationResponse {

    public AdUnitConfiguration configuration;

    public AdUnitConfigurationResponse(AdUnitConfiguration configuration) {
        this.configuration = configuration;
    }
}
