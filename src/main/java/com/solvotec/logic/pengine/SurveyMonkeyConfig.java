/*
 * Gson model for a survey: its id plus title, body and button text for a first popup and for an
 * end popup. Every field is a String and stays null when its key is absent.
 */
package com.solvotec.logic.pengine;

import com.google.gson.annotations.SerializedName;

public class SurveyMonkeyConfig {

    public SurveyMonkeyConfig() {
    }

    @SerializedName("surveyID")
    public String surveyID;

    @SerializedName("popupTitleText")
    public String popupTitleText;

    @SerializedName("popupBodyText")
    public String popupBodyText;

    @SerializedName("popupButtonText")
    public String popupButtonText;

    @SerializedName("endPopupTitleText")
    public String endPopupTitleText;

    @SerializedName("endPopupBodyText")
    public String endPopupBodyText;

    @SerializedName("endPopupButtonText")
    public String endPopupButtonText;

}
