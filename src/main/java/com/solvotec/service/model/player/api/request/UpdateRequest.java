/*
 * Profile edit body; isPrivate is sent as private, and any field left null is omitted under Gson's
 * defaults.
 */
package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

public class UpdateRequest {
    public String name;
    public String bio;
    public String gender;
    public String birthday;
    public String city;
    public String locale;

    @SerializedName("private")
    public Boolean isPrivate;
}
