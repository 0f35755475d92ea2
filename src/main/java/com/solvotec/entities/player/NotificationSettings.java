/*
 * Maps each setting key to one of three options, which Gson reads and writes as the lowercase
 * names off, following and everyone.
 */
package com.solvotec.entities.player;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class NotificationSettings extends HashMap<String, NotificationSettings.Option> {
    public enum Option {
        @SerializedName("off")
        OFF,@SerializedName("following")
        FOLLOWING,@SerializedName("everyone")
        EVERYONE
    }
}
