/*
 * Response wrapper holding a single Post in the story field.
 */
package com.solvotec.service.model.feed.api.response;

import app.events.Post;

public class FeedItemResponse {
    public Post story;
}
