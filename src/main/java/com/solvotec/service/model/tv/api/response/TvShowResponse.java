/*
 * Holds a parsed response whose "tv_show" JSON object is decoded into a MatchSummary.
 */
package com.solvotec.service.model.tv.api.response;

import com.google.gson.annotations.SerializedName;

import app.events.MatchSummary;

public class TvShowResponse {

	@SerializedName("tv_show")
	public MatchSummary tvShow;

}
