package com.solvotec.service.model.topics.api.response;

import java.util.List;

import app.events.PageLinks;
import app.events.Topic;

/**
 * Basic model to store page topics response.
 */
public class PagedTopicsResponse extends PageLinks {

	public List<Topic> items;

	/**
	 * The constructor sets only the page links, so items starts out null.
	 */
	public PagedTopicsResponse(String nextUrl, String previousUrl) {
		super(nextUrl, previousUrl);
	}
}
