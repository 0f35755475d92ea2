/*
 * Response carrying a list of topics plus two maps keyed by string.
 */
package com.solvotec.service.model.topics.api.response;

import java.util.HashMap;
import java.util.List;

import app.events.PlayAlongStanding;
import app.events.QualificationSummary;
import app.events.Topic;

public class TvTopicListResponse {

	public List<Topic>                           topics;
	/**
	 * Map from a string key to a play-along standing.
	 */
	public HashMap<String , PlayAlongStanding>   qualifications;
	/**
	 * Map from a string key to a qualification summary.
	 */
	public HashMap<String , QualificationSummary> qualifiers;

}
