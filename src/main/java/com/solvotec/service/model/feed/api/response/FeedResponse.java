/*
 * Adds a list of Post objects, named stories, to what PagedResponse already holds.
 */
package com.solvotec.service.model.feed.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.List;

import app.events.Post;

public class FeedResponse extends PagedResponse {
    public List<Post> stories;
}
