/*
 * Gson maps the topic_info JSON key onto a single topic.
 */
package com.solvotec.service.model.topics.api.response;

import com.google.gson.annotations.SerializedName;

import app.events.Topic;

public class TopicResponse {
	@SerializedName("topic_info")
	public Topic topicInfo;
}
