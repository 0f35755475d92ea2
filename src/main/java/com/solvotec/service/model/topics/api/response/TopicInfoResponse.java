/*
 * Gson maps the topic_info JSON key onto a topic guidelines object.
 */
package com.solvotec.service.model.topics.api.response;

import com.google.gson.annotations.SerializedName;

import app.events.TopicGuidelines;

public class TopicInfoResponse {
	@SerializedName("topic_info")
	public TopicGuidelines topicInfo;
}
