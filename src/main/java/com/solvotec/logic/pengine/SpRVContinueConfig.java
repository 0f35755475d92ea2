/*
 * Gson model for one flag; because it is a primitive boolean, a missing isUserQualified reads as
 * false.
 */
package com.solvotec.logic.pengine;

import com.google.gson.annotations.SerializedName;

public class SpRVContinueConfig {

    @SerializedName("isUserQualified")
    public boolean isUserQualified;
}
