/*
 * Request body for creating a survival game, naming only the topic slug.
 */
package com.solvotec.service.model.game.api.requests;

public class SPGameRequest {
    public String topicSlug;

    public SPGameRequest(String topicSlug) {
        this.topicSlug = topicSlug;
    }
}
