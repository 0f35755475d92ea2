/*
 * Immutable request body carrying the text of a single comment.
 */
package com.solvotec.service.model.feed.api.requests;

public class CommentRequest {
    public final String comment;

    public CommentRequest(String comment) {
        this.comment = comment;
    }

}
