/*
 * Holds the parsed challenges reply; Gson fills the list from the JSON key challenges.
 */
package com.solvotec.service.model.dailychallenges.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.Challenge;

public class DailyChallengesResponse {
    @SerializedName("challenges") public List<Challenge> challenges;
}
