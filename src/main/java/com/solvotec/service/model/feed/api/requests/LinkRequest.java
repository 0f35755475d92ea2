/*
 * Immutable request body holding one URL, set once in the constructor.
 */
package com.solvotec.service.model.feed.api.requests;

public class LinkRequest {

    public final String url;

    public LinkRequest(String url) {
        this.url = url;
    }
}
