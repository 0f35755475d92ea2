/*
 * Response body with mystery boxes; the annotation maps the JSON key mysteryBoxes onto the
 * differently named field.
 */
package com.solvotec.service.model.singleplayer.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.events.MysteryBoxEntry;

public class PackCompletedResponse {

    @SerializedName("mysteryBoxes")
    public ArrayList<MysteryBoxEntry> mysteryBoxData;

}
