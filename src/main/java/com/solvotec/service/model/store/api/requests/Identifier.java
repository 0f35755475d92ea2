/*
 * Groups a device attribute and a user attribute; Gson writes each one as a nested object holding
 * its own type and value.
 */
package com.solvotec.service.model.store.api.requests;

import com.google.gson.annotations.SerializedName;

public class Identifier {

    @SerializedName("deviceAttribute")
    public DeviceAttribute deviceAttribute;
    @SerializedName("userAttribute")
    public UserAttribute userAttribute;

    public Identifier(DeviceAttribute deviceAttribute, UserAttribute userAttribute){
        this.deviceAttribute = deviceAttribute;
        this.userAttribute = userAttribute;
    }
}
