/*
 * A PagedResponse whose items field holds game summaries for challenges.
 */
package com.solvotec.service.model.home.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.GameSummary;

public class ChallengeResponse extends PagedResponse {
    public List<GameSummary> items;
}
