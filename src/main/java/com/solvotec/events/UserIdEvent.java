package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import javax.validation.constraints.NotNull;

/**
 * The user properties sent with ad and popup events: the user's id alone.
 */
public class UserIdEvent implements Event {

    @Expose
    @SerializedName("u_user_id")
    @NotNull
    private String uUserId;

    public UserIdEvent setUserId(String userId) {
        this.uUserId = userId;
        return this;
    }
}
