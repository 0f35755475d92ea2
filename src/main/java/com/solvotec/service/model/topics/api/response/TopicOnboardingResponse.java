/*
 * Response body whose only content is a list of topics.
 */
package com.solvotec.service.model.topics.api.response;

import java.util.List;

import app.events.Topic;

public class TopicOnboardingResponse {

	public List<Topic> topics;
}
