/*
 * Builds a re-share request from text and a varargs of events, each naming one id; the events are
 * copied into a new list.
 */
package com.solvotec.service.model.feed.api.requests;

import java.util.ArrayList;
import java.util.List;

public class ReSharePostRequest {
    public final String text;
    public final List<PostRequestEvent> events;

    //region Constructors
    public ReSharePostRequest(String text, PostRequestEvent... events) {
        this.text = text;
        this.events = new ArrayList<PostRequestEvent>();

        // Null events are skipped, so passing (e1, null) leaves one entry and passing none leaves
        // an empty list.
        for (PostRequestEvent postRequestEvent : events) {
            if(postRequestEvent != null) {
                this.events.add(postRequestEvent);
            }
        }
    }
    //endregion

    //region Inner Classes
    public static class PostRequestEvent {

        //region Attributes
        public final String id;
        //endregion

        //region Constructors
        public PostRequestEvent(String id) {
            this.id = id;
        }
        //endregion
    }
    //endregion
}
