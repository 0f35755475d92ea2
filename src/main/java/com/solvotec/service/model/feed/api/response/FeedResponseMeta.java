/*
 * Holds the previous and next strings of a feed response, both null until set.
 */
package com.solvotec.service.model.feed.api.response;

public class FeedResponseMeta {
    public String previous;
    public String next;
}
