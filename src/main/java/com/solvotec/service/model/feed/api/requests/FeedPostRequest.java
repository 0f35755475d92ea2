/*
 * Builds a post request from text and any number of attachments, each pairing an href with a type;
 * the fields are final, though the attachment list itself stays mutable.
 */
package com.solvotec.service.model.feed.api.requests;

import java.util.ArrayList;
import java.util.List;

public class FeedPostRequest {

    //region Attributes
    public final String text;
    public final List<PostRequestAttachment> attachments;
    //endregion

    //region Constructors
    public FeedPostRequest(String text, PostRequestAttachment... attachments) {
        this.text = text;

        // A fresh list is filled from the varargs, so a call with no attachments yields an empty
        // list rather than null.
        this.attachments = new ArrayList<PostRequestAttachment>();

        for (PostRequestAttachment requestAttachment : attachments) {
            // Null entries are dropped, so new FeedPostRequest("hi", a, null, b) keeps two
            // attachments.
            if(requestAttachment != null) {
                this.attachments.add(requestAttachment);
            }
        }
    }
    //endregion

    //region Inner Classes
    public static class PostRequestAttachment {

        //region Attributes
        public final String type;
        public final String href;
        //endregion

        //region Constructors
        public PostRequestAttachment(String href, String type) {
            this.href = href;
            this.type = type;
        }
        //endregion
    }
    //endregion
}
