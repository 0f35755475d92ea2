/*
 * Response pairing a collection's widget section with the details of its topics.
 */
package com.solvotec.service.model.topics.api.response;

import java.util.List;

import app.events.TopicDetails;
import app.events.WidgetSection;

public class TopicCollectionResponse {

	public WidgetSection collection;
	public List<TopicDetails> topics;
}
