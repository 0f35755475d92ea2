/*
 * Location body whose transient name fields Gson skips, so only the country and region codes are
 * sent.
 */
package com.solvotec.service.model.player.api.request;

public class UpdateLocationRequest {
    public String countryCode;
    public transient String countryName;
    public String regionCode;
    public transient String regionName;
}
