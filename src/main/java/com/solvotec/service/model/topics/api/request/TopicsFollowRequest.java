/*
 * Wraps a list of topic slugs, keeping the caller's list reference.
 */
package com.solvotec.service.model.topics.api.request;

import java.util.List;

public class TopicsFollowRequest {
	public List<String> topicSlugs;

	public TopicsFollowRequest(List<String> topicSlugs) {
		this.topicSlugs = topicSlugs;
	}
}
